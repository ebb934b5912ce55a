/*
 * Turns an HTTP body into a ServerListCache. The raw bytes are unpacked into an ItemTable, its
 * size and url are copied, and the child's JSON array goes to ConfigParser.parseTagList to fill
 * the result. Each failed step (no bytes, unpack error, null table, non-zero code, malformed JSON)
 * returns early with an error set on the result instead of throwing.
 */
package app.net.response;

import android.annotation.SuppressLint;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import app.table.ItemTable;
import app.compress.Unpacker;
import app.cache.remote.ConfigParser;
import app.cache.model.ServerListCache;
import r.a.c.e.model.ServiceException;
import app.weather.ui.XorCipher;
import okhttp3.Response;

// 实现“自定义请求与解包流程（Response Parsing）”
@SuppressLint("LongLogTag")
public class DetailResponseLoader extends ResponseLoader<ServerListCache> {

    @Override
    public ApiResponse<ServerListCache> parseResponse(Response response) {
        // A read failure leaves rawData null, which the empty check below turns into an error
        // result.
        byte[] rawData = null;
        try {
            rawData = response.body().bytes();
        } catch (IOException ignored) {
        }
        XorCipher.xorDecode(new byte[]{}, new byte[]{});

        ServerListCache result = new ServerListCache();
        if (rawData == null || rawData.length == 0) {
            result.error = new ServiceException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return new ApiResponse<>(result);
        }
        ItemTable item;
        try {
            // An IOException from unpacking and a null table both end in an error result instead
            // of propagating.
            item = (ItemTable) new Unpacker(rawData, ItemTable.class).unpack((byte) 80);
        } catch (IOException e) {
            result.error = new ServiceException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return new ApiResponse<>(result);
        }
        if (item == null) {
            result.error = new ServiceException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return new ApiResponse<>(result);
        }
        // The table's size doubles as an error code: it is stored as size, and any non-zero value
        // becomes the ServiceException message, e.g. 3 gives "3". RetryCallback treats a non-zero
        // size as a server error.
        int errorCode = item.getSize();
        result.size = item.getSize();
        result.url = item.getUrl();
        item.getLabel();
        if (errorCode != 0) {
            result.error = new ServiceException(String.valueOf(errorCode));
            return new ApiResponse<>(result);
        }
        // The child's getSize string is parsed as a JSON array; malformed JSON yields an error
        // result.
        String childDataJson = item.getChild().getSize();
        try {
            JSONArray childDataJsonArray = new JSONArray(childDataJson);
            ConfigParser.getInstance().parseTagList(result,childDataJsonArray);
        } catch (JSONException e) {
            result.error = new ServiceException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return new ApiResponse<>(result);
        }
        result.error = new ServiceException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        return new ApiResponse<>(result);
    }

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
