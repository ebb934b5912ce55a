/*
 * Builds the POST body for a group of analytics entries taken from GroupedEntries.groupByKey,
 * using the same frame as BundleRequest. The frame holds an encrypted-key index, a package header
 * and a device signature, each length-prefixed, followed by the serialized entries, all
 * raw-deflated. The frame header ends with the group's name and priority instead of a device id.
 * writeBody fixes the call order: encryptEntries initialises the shared cipher, buildHeader loads
 * config, and buildSignature needs both.
 */
package app.analytics;

import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.DeviceIds;
import app.config3.AppInfoUtil;
import app.http.ByteArrayBody;
import app.http.Chunk;
import com.google.flatbuffers.FlatBufferBuilder;

public class EventRequest extends ByteArrayBody {

    public static final SecureRandom random = new SecureRandom();
    /**
     * Loaded in buildHeader and used by buildSignature; it is null before the first header build.
     */
    public InitPayload config;

    /**
     * Source of the entries and of the name and priority written in the frame header.
     */
    public final GroupedEntries data;
    public final String name;

    public EventRequest(String path, GroupedEntries data) {
        name = path;
        this.data = data;
    }

    public static int addString(FlatBufferBuilder builder, String value) {
        // Returns 0, FlatBuffers' offset for no object, for null instead of writing an empty
        // string.
        return value == null ? 0 : builder.createString(value);
    }

    /**
     * After finish, the FlatBuffer data sits at the back of the buffer, starting at position and
     * running offset() bytes; this copies out exactly that slice.
     */
    public static byte[] toByteArray(FlatBufferBuilder builder) {
        ByteBuffer buf = builder.dataBuffer();
        byte[] bytes = buf.array();
        int offset = buf.position();
        int length = builder.offset();
        byte[] result = new byte[length];
        System.arraycopy(bytes, offset, result, 0, length);
        return result;
    }

    @Override
    public String getUrl() {
        return name;
    }

    @Override
    public void configure(okhttp3.Request.Builder builder) {
        builder.post(this);
        builder.header("Content-Encoding", "gzip");
    }

    @Override
    public void writeBody(okio.BufferedSink sink) throws IOException {
        // Raw deflate (nowrap) over the sink; the body itself is first assembled uncompressed in
        // bodyBytes.
        Deflater compressor = new Deflater(Deflater.BEST_COMPRESSION, true);
        DeflaterOutputStream gzipStream = new DeflaterOutputStream(sink.outputStream(), compressor);
        DataOutputStream out = new DataOutputStream(gzipStream);

        ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
        DataOutputStream bodyOut = new DataOutputStream(bodyBytes);

        byte[] body;
        try {
            // One FlatBufferObject per key group; their count sizes both the index and
            // serializedEntries.
            List<FlatBufferObject> entries = data.groupByKey();

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[][] serializedEntries = new byte[entries.size()][];
            // Fills serializedEntries in index order as a side effect and returns the index bytes.
            byte[] encoded = encryptEntries(
                    cipher,
                    entries.size(),
                    entries,
                    serializedEntries
            );

            bodyOut.writeInt(encoded.length);
            bodyOut.write(encoded);

            byte[] header = buildHeader();
            bodyOut.writeInt(header.length);
            bodyOut.write(header);

            byte[] signature = buildSignature(cipher);
            bodyOut.writeInt(signature.length);
            bodyOut.write(signature);

            // The entry bytes follow the three length-prefixed blocks back to back, in the order
            // their offsets were recorded.
            for (byte[] chunk : serializedEntries) {
                bodyOut.write(chunk);
            }

            body = bodyBytes.toByteArray();

        } catch (Exception swallowed) {
            // On any exception the request still goes out, with an empty body, length 0 and CRC32
            // 0.
            body = new byte[0];
        }

        if (body == null) return;

        CRC32 crc = new CRC32();
        crc.update(body);
        // The int cast keeps the low 32 bits of the unsigned CRC, so the written bytes match the
        // checksum exactly.
        int crc32 = (int) crc.getValue();

        // Frame order: 9, 0, body length, body CRC32, package-name CRC32, version code, type byte
        // 1 (BundleRequest uses 2), group name, priority, then the body.
        out.writeByte(9);
        out.writeByte(0);
        out.writeInt(body.length);
        out.writeInt(crc32);

        crc.reset();
        crc.update(AppInfoUtil.application.getPackageName().getBytes());
        int packageCrc = (int) crc.getValue();

        out.writeInt(packageCrc);
        out.writeInt(AppInfoUtil.getVersionCode(AppInfoUtil.application));
        out.writeByte(1);

        String groupName = data.name;
        // A null group name writes nothing; writeBytes keeps only the low byte of each char, e.g.
        // "ab" gives two bytes.
        out.writeBytes(groupName == null ? "" : groupName);
        out.writeInt(data.priority);
        out.write(body);
        out.flush();

        // Ends the deflate stream; this must come before end releases the Deflater's native
        // resources.
        gzipStream.finish();
        compressor.end();
        sink.flush();
    }

    public final byte[] buildHeader() {
        // config is rebuilt on every header build and is what buildSignature reads next.
        config = StorageUtil.buildInitPayload(AppInfoUtil.application);

        FlatBufferBuilder builder = new FlatBufferBuilder(1024);

        InitPayload.PackageDetails pd = config.packageInfo;
        InitPayload.ClientInfo ci = config.clientInfo;

        int offset = FileStoreUtil.encodeStats(
                builder,
                Build.VERSION.SDK_INT,
                addString(builder, AppInfoUtil.application.getPackageName()),
                addString(builder, pd.versionName),
                pd.versionCode,
                addString(builder, pd.appName),
                addString(builder, ci.deviceId),
                addString(builder, pd.appKey),
                addString(builder, pd.processName)
        );

        builder.finish(offset);
        return toByteArray(builder);
    }

    public final byte[] buildSignature(Cipher cipher) {
        FlatBufferBuilder builder = new FlatBufferBuilder(1024);

        // Requires config from buildHeader; a null config throws here, before the try.
        InitPayload.ClientInfo ci = config.clientInfo;

        // Client details are stamped with System.currentTimeMillis at the moment the signature is
        // built.
        int clientOffset = FileStoreUtil.encodeDetail(
                builder,
                addString(builder, ci.model),
                ci.cpuCores,
                ci.totalMemory,
                ci.totalStorage,
                addString(builder, ci.brand),
                addString(builder, ci.manufacturer),
                addString(builder, ci.language),
                System.currentTimeMillis(),
                ci.screenWidth,
                ci.screenHeight,
                ci.screenDensity,
                addString(builder, Build.VERSION.RELEASE),
                ci.networkType,
                ci.rooted,
                0L,
                0L,
                0
        );

        InitPayload.PackageDetails pd = config.packageInfo;

        int permissionsVector = 0;
        if (pd.permissions != null) {
            // Permission names become strings before the vector that lists them; a null list
            // leaves the field at offset 0.
            int[] permIds = new int[pd.permissions.size()];
            for (int i = 0; i < permIds.length; i++) {
                permIds[i] = addString(builder, pd.permissions.get(i));
            }
            permissionsVector = FlatTableWriter.createIntArray(builder, permIds);
        }

        // A fixed "oclAnalytics" string is written first, next to the package's SDK, channel,
        // signature and installer values.
        int packageTable = FlatTableWriter.writeManyFields(
                builder,
                addString(builder, "oclAnalytics"),
                addString(builder, pd.sdkVersion),
                addString(builder, pd.channel),
                pd.sdkVersionCode,
                pd.targetSdkVersion,
                pd.minSdkVersion,
                permissionsVector,
                addString(builder, pd.signature),
                addString(builder, pd.installer)
        );

        InitPayload.ConfigFlags flags = config.flags;
        int surface = FlatTableWriter.writeFlagsTable(
                builder,
                0,
                flags.mode,
                flags.level,
                0,
                flags.revision
        );

        // The two ids form their own finished FlatBuffer, whose bytes become the AES plaintext.
        FlatBufferBuilder aesBuilder = new FlatBufferBuilder(0);
        String id1 = DeviceIds.getFirstId(AppInfoUtil.application);
        String id2 = DeviceIds.getSecondId(AppInfoUtil.application);

        aesBuilder.finish(StorageUtil.encodeIntsA(
                aesBuilder,
                0,
                0,
                addString(aesBuilder, id1),
                addString(aesBuilder, id2)
        ));

        ByteBuffer buf = aesBuilder.dataBuffer();
        byte[] plain = new byte[aesBuilder.offset()];
        System.arraycopy(buf.array(), buf.position(), plain, 0, plain.length);

        try {
            // Uses the key and IV set in encryptEntries; with PKCS5 padding, a 16-byte input
            // encrypts to 32 bytes.
            byte[] encrypted = cipher.doFinal(plain);

            int vector = FlatTableWriter.writeFourInts(
                    builder,
                    clientOffset,
                    packageTable,
                    surface,
                    addString(builder, Base64.encodeToString(encrypted, Base64.NO_WRAP | Base64.NO_PADDING))
            );

            builder.finish(vector);
            return toByteArray(builder);

        } catch (Exception e) {
            // A failure gives an empty signature block instead of aborting the request.
            return new byte[0];
        }
    }

    public final byte[] encryptEntries(
            Cipher cipher,
            int count,
            List<FlatBufferObject> entries,
            byte[][] serialized
    ) {
        // The key for this request; it is sent only after being RSA-wrapped with the public key
        // from PublicKeyHolder.
        byte[] aesKey = AppInfoUtil.generateAesKey();
        byte[] iv = null;

        try {
            // The IV length follows the cipher's block size, 16 for AES; setup errors are ignored.
            iv = new byte[cipher.getBlockSize()];
            random.nextBytes(iv);

            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        } catch (Exception ignored) {
        }

        FlatBufferBuilder fb = new FlatBufferBuilder(1024);

        byte[] serializedData;
        int[] handles = new int[count];
        int offset = 0;
        int idx = 0;

        // Offsets accumulate entry lengths, e.g. three entries of 5, 0 and 7 bytes get offsets 0,
        // 5 and 5.
        for (FlatBufferObject entry : entries) {
            String type = entry.getType();
            serializedData = entry.serialize();

            // Null data is treated as empty, so the entry still appears in the index with length
            // 0.
            if (serializedData == null) {
                serializedData = new byte[0];
            }

            handles[idx] = StorageUtil.encodeIntsWithFlag(
                    fb,
                    addString(fb, type),
                    offset,
                    serializedData.length,
                    false
            );
            offset += serializedData.length;
            // serialized needs a slot for every entry; writeBody sizes it from entries.size().
            serialized[idx] = serializedData;
            idx++;
        }

        Chunk publicKey = PublicKeyHolder.publicKey;

        // Only the wrapped key and the IV are stored, each in Base64 with no padding or line
        // breaks.
        byte[] encryptedAesKey = AppInfoUtil.rsaEncrypt(publicKey.data, aesKey);
        String keyStr = Base64.encodeToString(
                encryptedAesKey,
                Base64.NO_WRAP | Base64.NO_PADDING
        );
        String ivStr = Base64.encodeToString(
                iv,
                Base64.NO_WRAP | Base64.NO_PADDING
        );

        int entryItem = StorageUtil.encodeFlagsA(
                fb,
                (byte) 1,
                (byte) 1,
                addString(fb, keyStr),
                publicKey.type,
                addString(fb, ivStr)
        );

        // The vector of entry tables is built after the loop, since FlatBuffers vectors can only
        // reference objects already written.
        int entryListOffset = FlatTableWriter.createIntVector(fb, handles);

        // root table: key header in field 0, entry list in field 1
        fb.startTable(2);
        fb.addOffset(1, entryListOffset, 0);
        fb.addOffset(0, entryItem, 0);
        fb.finish(fb.endTable());
        return toByteArray(fb);
    }
}
