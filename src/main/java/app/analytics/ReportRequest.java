/*
 * HTTP body for one batch of L records, encoded once at construction. encodePayload builds a JSON
 * object of app and device fields plus a "data" array of each record's getD(), raw-deflates it at
 * level 9 and writes the result through XorOutputStream built with 127, keeping the bytes in
 * compressedBody. writeBody sends those stored bytes unchanged, and buildUrl joins the provider's
 * base address with the endpoint and appends p (CRC32 of the package name) and v (version code).
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.codec.AndroidIds;
import app.codec.NetworkUtils;
import app.codec.XorOutputStream;
import app.config3.AppInfoUtil;
import app.http.ByteArrayBody;
import app.report.L;
import okio.BufferedSink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class ReportRequest extends ByteArrayBody {

    public String endpoint;
    public String tokenId;
    public byte[] compressedBody = new byte[0];
    public BaseUrlProvider baseUrlProvider;
    public int retryCount;

    public ReportRequest(List<L> records, String path, String token, int retries, BaseUrlProvider urlProvider) {
        try {
            this.endpoint = path;
            this.retryCount = retries;
            this.tokenId = token;
            // If encoding throws, compressedBody stays an empty array and baseUrlProvider is never
            // assigned, so buildUrl then returns "".
            this.compressedBody = encodePayload(records);
            this.baseUrlProvider = urlProvider;
        } catch (IOException e) {
        }
    }

    public final byte[] encodePayload(List<L> records) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // true selects raw deflate without the zlib header and checksum.
        Deflater deflater = new Deflater(9, true);
        XorOutputStream xorStream = new XorOutputStream(baos, (byte) 127);
        // Write order is deflater, then XorOutputStream, then baos, so the compressed bytes are
        // what pass through XorOutputStream.
        DeflaterOutputStream deflaterOutput = new DeflaterOutputStream(xorStream, deflater);
        
        JSONObject root = new JSONObject();
        try {
            String clientId = AppInfoUtil.getChannel();
            String androidId = AndroidIds.getAndroidId(AppInfoUtil.application);
            String packageName = AppInfoUtil.application.getPackageName();
            int versionCode = AppInfoUtil.getVersionCodeNow();
            byte networkType = NetworkUtils.getNetworkType(AppInfoUtil.application);
            // rc counts this attempt: retries 0 sends rc 1.
            int currentRetry = this.retryCount + 1;
            
            root.put("client_id", clientId);
            root.put("ocid", "");
            root.put("aid", androidId);
            root.put("pkg_name", packageName);
            root.put("token_id", this.tokenId);
            root.put("vc", versionCode);
            root.put("nt", networkType);
            root.put("rc", currentRetry);
            root.put("os_type", "1");
            root.put("app_id", "");
            
            JSONArray dataArray = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                // Each record contributes its getD() value, in list order.
                dataArray.put(records.get(i).getD());
            }
            root.put("data", dataArray);
        } catch (JSONException e) {
        }

        deflaterOutput.write(root.toString().getBytes());
        deflaterOutput.flush();
        // finish writes the remaining deflate data; end then frees the deflater, and must come
        // last because DeflaterOutputStream does not end a Deflater it was given.
        deflaterOutput.finish();
        deflater.end();
        
        return baos.toByteArray();
    }

    @Override
    public void writeBody(BufferedSink sink) throws IOException {
        sink.write(this.compressedBody);
        sink.flush();
    }

    @Override
    public String buildUrl() {
        // A null provider or an empty base address yields "".
        if (this.baseUrlProvider != null && !TextUtils.isEmpty(this.baseUrlProvider.getBaseUrl())) {
            String base = this.baseUrlProvider.getBaseUrl();
            // Adds "/" only when missing, so "x" and "x/" with endpoint "r" both give "x/r".
            String separator = base.endsWith("/") ? "" : "/";
            base = base + separator + this.endpoint;
            
            if (!TextUtils.isEmpty(base)) {
                String packageName = AppInfoUtil.application.getPackageName();
                int versionCode = AppInfoUtil.getVersionCode(AppInfoUtil.application);
                
                CRC32 crc = new CRC32();
                // getValue is the unsigned 32-bit checksum held in a long, so p is printed in the
                // range 0 to 4294967295.
                crc.update(packageName.getBytes());
                long crcValue = crc.getValue();
                
                // 63 is '?'; where the first '?' falls chooses how the query is joined.
                int queryIndex = base.indexOf(63);
                // Trace: "x/r?" appends "p=..&v=.." directly, "x/r?a=1" appends "&p=..", and "x/r"
                // appends "?p=..". Locale.US keeps the digits ASCII.
                if (queryIndex == base.length() - 1) {
                    base = String.format(Locale.US, "%sp=%d&v=%d", base, crcValue, versionCode);
                } else if (queryIndex > 0) {
                    base = String.format(Locale.US, "%s&p=%d&v=%d", base, crcValue, versionCode);
                } else {
                    base = String.format(Locale.US, "%s?p=%d&v=%d", base, crcValue, versionCode);
                }
                
                return base;
            }
        }
        return "";
    }
}
