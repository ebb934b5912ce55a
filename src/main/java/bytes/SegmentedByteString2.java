/*
 * An immutable byte string whose content is spread over several arrays instead of one. Each
 * operation maps a logical offset to a segment through directory. Its first segments.length
 * entries are cumulative end offsets, and the rest give the start index inside each array. Reads,
 * comparisons, hashing and digests walk the segments in order without joining them. utf8, hex,
 * toString and toAsciiLowercase first copy everything into one flat ByteString, and write hands
 * pieces of the segment arrays to a Buffer2 as Segments.
 */
package bytes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;

import common.tools.ads.logging.AdLogger;

/**
 * 表示分段存储的不可变字节串。
 */
public final class SegmentedByteString2 extends ByteString {
    // 段数组
    public final transient byte[][] segments;
    // 前半部分为各段在整个字节串中的结束位置，
    // 后半部分为各段数据在其字节数组中的起始位置
    public final transient int[] directory;

    /**
     * The superclass gets the empty array because the content lives in segments, and every
     * accessor here reads segments instead. Example: segments of 5 and 7 bytes, stored from array
     * index 3 and index 0, give directory {5, 12, 3, 0}.
     */
    public SegmentedByteString2(byte[][] segments, int[] directory) {
        super(ByteString.EMPTY.data);
        Intrinsics.checkNotNullParameter(segments, "segments");
        Intrinsics.checkNotNullParameter(directory, "directory");
        this.segments = segments;
        this.directory = directory;
    }

    // 将 [offset, offset + byteCount) 范围内的数据以共享段的方式追加到 buffer
    @Override
    public void write(Buffer2 buffer, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");

        // Example with directory {5, 12, 3, 0}, offset 3 and byteCount 4: segment 0 gives count 2
        // over array bytes 6 to 8, then segment 1 gives count 2 over bytes 0 to 2.
        int segment = AdLogger.segmentIndex(this, offset);
        for (int limit = offset + byteCount; offset < limit; ++segment) {
            // 如果当前段的索引为 0, 则当前段在整个字节串中的起始位置为 0,
            // 否则为上一段的结束位置
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int nextSize = directory[segment] - segmentOffset;
            int nextOffset = directory[segments.length + segment];

            int count = Math.min(limit, segmentOffset + nextSize) - offset;
            int start = nextOffset + (offset - segmentOffset);
            int end = start + count;
            byte[] data = this.segments[segment];
            Segment segment0 = new Segment(data, start, end, true, false);
            Segment head = buffer.head;
            // An empty buffer gets a one-element circular list. Otherwise the piece is pushed
            // after the tail, head.prev, which keeps the pieces in order.
            if (head == null) {
                segment0.prev = segment0;
                segment0.next = segment0;
                buffer.head = segment0;
            } else {
                Intrinsics.checkNotNull(head);
                Segment tail = head.prev;
                Intrinsics.checkNotNull(tail);
                tail.push(segment0);
            }

            offset += count;
        }

        // The size is raised once, by the full byteCount, after all pieces are linked.
        buffer.size += (long) byteCount;
    }

    // 使用 digest 算法编码当前字节串并获取 ByteString
    @Override
    public ByteString digest(String algorithm) {
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // sneakyThrow rethrows the checked NoSuchAlgorithmException without declaring it, so
            // an unknown algorithm name escapes unchanged.
            throw sneakyThrow(e);
        }
        int segmentsSize = segments.length;
        int nextIndex = 0;

        // index holds the previous segment's end, so each update covers exactly one segment's
        // bytes, from its stored start.
        for (int index = 0; nextIndex < segmentsSize; ++nextIndex) {
            int nextIndex2 = directory[segmentsSize + nextIndex];
            int nextOffset2 = directory[nextIndex];
            messageDigest.update(segments[nextIndex], nextIndex2, nextOffset2 - index);
            index = nextOffset2;
        }

        byte[] digest = messageDigest.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digestBytes");
        return new ByteString(digest);
    }


    public final ByteString toByteString() {
        return new ByteString(this.toByteArrayInternal());
    }

    @Override
    public String utf8() {
        return this.toByteString().utf8();
    }

    @Override
    public int size() {
        // The last cumulative end offset is the total length, for example 12 for {5, 12, 3, 0}.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof ByteString) {
                ByteString otherString = (ByteString) other;
                // Equality is by content: a flat ByteString with the same bytes is equal, however
                // the bytes are split into segments.
                if (otherString.size() == this.size() && this.rangeEquals(0, otherString, 0, this.size())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String hex() {
        return this.toByteString().hex();
    }

    @Override
    public byte[] toByteArray() {
        return this.toByteArrayInternal();
    }

    @Override
    public byte getByte(int pos) {
        // pos is checked against the total size before its segment is found. With {5, 12, 3, 0},
        // pos 7 falls in segment 1 and reads segments[1][7 - 5 + 0], which is index 2.
        Util.checkOffsetAndCount((long) this.directory[this.segments.length - 1], pos, 1L);
        int segment = AdLogger.segmentIndex(this, pos);
        int segmentOffset = segment == 0 ? 0 : this.directory[segment - 1];
        int segmentStart = this.directory[this.segments.length + segment];
        return this.segments[segment][pos - segmentOffset + segmentStart];
    }

    @Override
    public int hashCode() {
        // A stored hash of 0 means not yet computed, so a string whose real hash is 0 is
        // recomputed on each call.
        int result = this.hash;
        if (result != 0) {
            return result;
        } else {
            result = 1;
            int segmentCount = this.segments.length;
            int segmentIndex = 0;
            int previousEnd = 0;

            while (segmentIndex < segmentCount) {
                int pos = this.directory[segmentCount + segmentIndex];
                int segmentEnd = this.directory[segmentIndex];
                byte[] data = this.segments[segmentIndex];
                // limit is this segment's start plus its length, where the length is its end minus
                // the previous end.
                int limit = segmentEnd - previousEnd + pos;

                for (; pos < limit; ++pos) {
                    // This is the same polynomial as hashing the flat bytes from seed 1, so the
                    // result does not depend on how the bytes are split.
                    result = result * 31 + data[pos];
                }

                segmentIndex++;
                previousEnd = segmentEnd;
            }

            this.hash = result;
            return result;
        }
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Rejects a negative offset or a range that would run past the end. The other string's
        // range is checked by its own rangeEquals for each piece.
        if (offset >= 0 && offset <= this.size() - byteCount) {
            int end = offset + byteCount;
            int index = AdLogger.segmentIndex(this, offset);
            while (offset < end) {
                int preIndexEnd = index == 0 ? 0 : this.directory[index - 1];
                int curIndexEnd = this.directory[index] - preIndexEnd;
                int curOffset = this.directory[this.segments.length + index];
                int toBeCompareStart = curOffset + (offset - preIndexEnd);

                // curIndexEnd holds the segment length, so this is the number of bytes compared in
                // this segment, cut off at end.
                int toBeCompareEnd = Math.min(end, curIndexEnd + preIndexEnd) - offset;
                if (!other.rangeEquals(otherOffset, this.segments[index], toBeCompareStart, toBeCompareEnd)) {
                    return false;
                }
                otherOffset += toBeCompareEnd;
                offset += toBeCompareEnd;
                index++;
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Both ranges must fit inside their data, or the method returns false without comparing.
        if (offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int end = offset + byteCount;
            int index = AdLogger.segmentIndex(this, offset);

            while (offset < end) {
                int segmentOffset = index == 0 ? 0 : this.directory[index - 1];
                int segmentSize = this.directory[index] - segmentOffset;
                int segmentStart = this.directory[this.segments.length + index];
                int count = Math.min(end, segmentSize + segmentOffset) - offset;
                if (!Util.arrayRangeEquals(
                        this.segments[index],
                        segmentStart + (offset - segmentOffset),
                        other,
                        otherOffset,
                        count
                )) {
                    return false;
                }

                otherOffset += count;
                offset += count;
                index++;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public ByteString toAsciiLowercase() {
        return this.toByteString().toAsciiLowercase();
    }

    /**
     * Builds one new array of size() bytes. Each segment adds its end minus the previous end,
     * copied from its stored start, and resultPos moves forward by the same count.
     */
    public byte[] toByteArrayInternal() {
        byte[] result = new byte[this.size()];
        int segmentCount = this.segments.length;
        int resultPos = 0;
        int segmentIndex = 0;

        for (int previousEnd = 0; segmentIndex < segmentCount; ++segmentIndex) {
            int segmentStart = this.directory[segmentCount + segmentIndex];
            int segmentEnd = this.directory[segmentIndex];
            byte[] data = this.segments[segmentIndex];
            int count = segmentEnd - previousEnd;
            m.p.e_2.b(data, result, resultPos, segmentStart, segmentStart + count);
            resultPos += count;
            previousEnd = segmentEnd;
        }

        return result;
    }


    @Override
    public String toString() {
        return this.toByteString().toString();
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception is thrown. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
