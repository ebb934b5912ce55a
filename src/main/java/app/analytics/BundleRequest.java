/*
 * Turns one analytics Bundle into a framed, raw-deflated POST body. writeBody calls
 * encryptEntries, buildHeader and buildSignature in that order. It joins their FlatBuffer outputs
 * with length prefixes and appends the entry bytes, all behind a header of lengths and CRC32
 * values. The steps share state: encryptEntries initialises the AES cipher with a fresh key and IV
 * and records the RSA-wrapped key, and buildHeader sets config. buildSignature reads config and
 * encrypts a table of device ids with that cipher, so it must run last.
 */
package app.analytics;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.AndroidIds;
import app.codec.DeviceIds;
import app.config3.AppInfoUtil;
import app.http.ByteArrayBody;
import app.http.Chunk;
import com.google.flatbuffers.FlatBufferBuilder;

public class BundleRequest extends ByteArrayBody {

    public static final SecureRandom random = new SecureRandom();
    /**
     * Set by buildHeader and read by buildSignature; it is null until the first header build.
     */
    public InitPayload config;

    public final Bundle bundle;
    public final String name;
    /**
     * Read once at construction; writeBody writes it into the frame, or writes nothing when it is
     * null.
     */
    public final String deviceId;

    public BundleRequest(String path, Bundle bundle) {
        this.name = path;
        this.bundle = bundle;
        this.deviceId = AndroidIds.getDeviceId(AppInfoUtil.application);
    }

    /**
     * Null becomes offset 0 instead of an empty string; 0 is also the default at which FlatBuffers
     * addOffset leaves a field out.
     */
    public static int addString(FlatBufferBuilder builder, String value) {
        return value == null ? 0 : builder.createString(value);
    }

    /**
     * FlatBuffers fills its buffer from the end toward the front, so after finish the data starts
     * at the buffer's position and runs offset() bytes; copying just that range drops the unused
     * space before it.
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
        // With nowrap set to true, the Deflater produces raw deflate data with no zlib header or
        // checksum; only writes to out are compressed, while bodyOut buffers in memory.
        Deflater compressor = new Deflater(Deflater.BEST_COMPRESSION, true);
        DeflaterOutputStream gzipStream = new DeflaterOutputStream(sink.outputStream(), compressor);
        DataOutputStream out = new DataOutputStream(gzipStream);

        // The body is buffered first because its length and CRC32 have to be written before it.
        ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
        DataOutputStream bodyOut = new DataOutputStream(bodyBytes);

        byte[] body;
        try {
            ArrayList<FlatBufferObject> entry = new ArrayList<>();
            // The whole bundle is a single entry typed "oclAnalytics", so the index holds one item
            // at offset 0.
            entry.add(new BundleEntry("oclAnalytics", this.bundle));

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[][] serializedEntries = new byte[entry.size()][];
            byte[] encoded = encryptEntries(
                    cipher,
                    entry.size(),
                    entry,
                    serializedEntries
            );

            // Index, header and signature each get a 4-byte big-endian length prefix; the entry
            // bytes then follow with no separators and are located through the offsets and lengths
            // stored in the index.
            bodyOut.writeInt(encoded.length);
            bodyOut.write(encoded);

            byte[] header = buildHeader();
            bodyOut.writeInt(header.length);
            bodyOut.write(header);

            byte[] signature = buildSignature(cipher);
            bodyOut.writeInt(signature.length);
            bodyOut.write(signature);

            for (byte[] chunk : serializedEntries) {
                bodyOut.write(chunk);
            }

            body = bodyBytes.toByteArray();

        } catch (Exception swallowed) {
            // Any failure above drops the partial output and sends an empty body, still framed
            // with length 0 and CRC32 0.
            body = new byte[0];
        }

        if (body == null) return;

        CRC32 crc = new CRC32();
        crc.update(body);
        // getValue returns an unsigned 32-bit value in a long; the cast keeps the same four bytes,
        // e.g. 0xFFFFFFFF becomes -1 yet is still written as FF FF FF FF.
        int crc32 = (int) crc.getValue();
        // Frame fields in order: bytes 9 and 0, body length, body CRC32, package-name CRC32,
        // version code, and a type byte that is 2 here and 1 in EventRequest.
        out.writeByte(9);
        out.writeByte(0);
        out.writeInt(body.length);
        out.writeInt(crc32);

        crc.reset();
        crc.update(AppInfoUtil.application.getPackageName().getBytes());
        int packageCrc = (int) crc.getValue();

        out.writeInt(packageCrc);
        out.writeInt(AppInfoUtil.getVersionCode(AppInfoUtil.application));
        out.writeByte(2);

        // writeBytes emits only the low byte of each char and writes no length; the int 0 after it
        // sits where EventRequest writes its priority.
        out.writeBytes(this.deviceId == null ? "" : this.deviceId);
        out.writeInt(0);
        out.write(body);
        out.flush();

        // finish writes the remaining compressed data and must come before end, which frees the
        // Deflater's native memory.
        gzipStream.finish();
        compressor.end();
        sink.flush();
    }

    public final byte[] buildHeader() {
        // Rebuilds config on each call, and buildSignature then depends on it.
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

        // A null config, which happens if buildHeader was skipped, throws here, outside the try
        // below.
        InitPayload.ClientInfo ci = config.clientInfo;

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
        // Without a permission list the vector offset stays 0; otherwise each name is written as a
        // string first and the vector keeps list order.
        if (pd.permissions != null) {
            int[] permIds = new int[pd.permissions.size()];
            for (int i = 0; i < permIds.length; i++) {
                permIds[i] = addString(builder, pd.permissions.get(i));
            }
            permissionsVector = FlatTableWriter.createIntArray(builder, permIds);
        }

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

        // The two device ids go in a separate buffer so they can be encrypted as a whole; an
        // initial size of 0 only means it grows on demand.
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
            // Depends on encryptEntries having initialised the cipher; PKCS5 padding rounds up to
            // the 16-byte block, e.g. 40 plain bytes encrypt to 48.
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
            // On any failure the signature is empty, and writeBody frames it with length 0.
            return new byte[0];
        }
    }

    public final byte[] encryptEntries(
            Cipher cipher,
            int count,
            List<FlatBufferObject> entries,
            byte[][] serialized
    ) {
        // A fresh AES key for this request; it is sent only in RSA-wrapped form, below.
        byte[] aesKey = AppInfoUtil.generateAesKey();
        byte[] iv = null;

        try {
            // For AES the IV is 16 bytes drawn from the shared SecureRandom; failures during
            // cipher setup are ignored here.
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

        // Each entry is indexed by type name, offset into the appended data and length; offsets
        // are running sums, e.g. lengths 10 then 4 give offsets 0 and 10.
        for (FlatBufferObject flatBuffer : entries) {
            String type = flatBuffer.getType();
            serializedData = flatBuffer.serialize();

            // A null serialization counts as zero bytes, so the offsets and the serialized array
            // stay aligned.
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
            // writeBody appends these arrays in this same order, which keeps the recorded offsets
            // valid.
            serialized[idx] = serializedData;
            idx++;
        }

        Chunk publicKey = PublicKeyHolder.publicKey;

        byte[] encryptedAesKey = AppInfoUtil.rsaEncrypt(publicKey.data, aesKey);
        String keyStr = Base64.encodeToString(
                encryptedAesKey,
                Base64.NO_WRAP | Base64.NO_PADDING
        );
        String ivStr = Base64.encodeToString(
                iv,
                Base64.NO_WRAP | Base64.NO_PADDING
        );

        // The key header carries the wrapped AES key, the public key's type byte and the IV, with
        // both strings in Base64 without padding or line breaks.
        int entryItem = StorageUtil.encodeFlagsA(
                fb,
                (byte) 1,
                (byte) 1,
                addString(fb, keyStr),
                publicKey.type,
                addString(fb, ivStr)
        );

        // Built only after every entry table exists, since a vector may only point at objects
        // already written.
        int entryListOffset = FlatTableWriter.createIntVector(fb, handles);

        // root table: key header in field 0, entry list in field 1
        fb.startTable(2);
        fb.addOffset(1, entryListOffset, 0);
        fb.addOffset(0, entryItem, 0);
        fb.finish(fb.endTable());
        return toByteArray(fb);
    }
}
