/*
 * Line reading and option matching over a Buffer2, whose data is a circular list of segments
 * starting at head. selectPrefix walks the trie held in Options against the buffer's bytes and
 * moves to the next segment whenever one is used up. It returns an option index, -1 or -2 and
 * never consumes bytes. readUtf8LineStrict consumes one line, given the position of its newline.
 */
package bytes.util;

import java.io.EOFException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import bytes.Buffer2;
import bytes.Options;
import bytes.Segment;

public final class BufferUtils {

    /**
     * Filled once, in the static block, from the string "0123456789abcdef".
     */
    public static final byte[] HEX_DIGITS;

    static {
        Charset charset = m.y.a.b;
        String hexString = "0123456789abcdef";
        Intrinsics.checkNotNullParameter(hexString, "<this>");
        byte[] digitBytes = hexString.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(digitBytes, "(this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = digitBytes;
    }

    /**
     * 读取 {@code newline} 之前的 UTF-8 文本并跳过换行符；若换行符前是 '\r'，则一并跳过。
     * @param newline 换行符在缓冲区中的位置
     */
    public static final String readUtf8LineStrict(final Buffer2 buffer2, final long newline) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer2, "<this>");
        // The newline > 0 check guards the look-behind, so a newline at position 0 never reads
        // index -1. Example: for "ab\r\n" with newline 3, byte 2 is '\r', so "ab" is read and two
        // bytes are skipped; for "ab\n" with newline 2, "ab" is read and one byte is skipped.
        if (newline > 0) {
            final long crIndex = newline - 1;
            if (buffer2.getByte(crIndex) == (byte) 13) {
                final String line = buffer2.readUtf8(crIndex);
                buffer2.skip(2);
                return line;
            }
        }

        final String line = buffer2.readUtf8(newline);
        buffer2.skip(1);
        return line;
    }

    /**
     * 返回缓冲区开头所匹配的 {@code options} 中选项的索引，没有匹配时返回 -1；
     * 数据在匹配完成前耗尽且 {@code selectTruncated} 为 true 时返回 -2。
     */
    public static final int selectPrefix(final Buffer2 buffer, final Options options, final boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");

        Segment head = buffer.head;
        // An empty buffer cannot match anything, so it returns -2 when truncation is selectable,
        // else -1.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.trie;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;

        // Each trie node starts with an entry (negative for the length of a literal run, otherwise
        // a child count) followed by the option index matched on reaching that node, -1 if none.
        // prefixIndex keeps the last index seen.
        navigate:
        while (true) {
            int entryPos = triePos + 1;
            int entry = trie[triePos];
            int trieIndex = entryPos + 1;
            int nodePrefixIndex = trie[entryPos];
            if (nodePrefixIndex != -1) {
                prefixIndex = nodePrefixIndex;
            }
            // segment becomes null once the buffer's last byte is used, so reaching a node with no
            // data left ends the walk after that node's index is recorded.
            if (segment == null) {
                break;
            }

            int nextStep;
            int nextPos;
            if (entry < 0) {
                // 负数表示需要逐字节比对的序列长度
                int scanEnd = entry * -1 + trieIndex;
                while (true) {
                    nextPos = pos + 1;
                    int currentByte = data[pos] & 0xff;
                    int nextTrieIndex = trieIndex + 1;
                    if (currentByte != trie[trieIndex]) {
                        // A mismatch returns the longest option matched so far, or -1 if none.
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTrieIndex == scanEnd;

                    // 当前 Segment 读完后转到下一个 Segment
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Wrapping back to head means the buffer is exhausted. In the middle of a
                        // run that is a truncated match; after a finished run it only marks the
                        // data as used up.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[nextTrieIndex];
                        break;
                    }
                    pos = nextPos;
                    trieIndex = nextTrieIndex;
                }
            } else {
                // 非负数表示子节点个数：先是各子节点的字节，再是对应的下一步
                nextPos = pos + 1;
                int currentByte = data[pos] & 0xff;
                // Example: entry 2 puts the child bytes at trieIndex and trieIndex+1 and their
                // steps two positions later, so a match at trieIndex+1 yields trie[trieIndex+3].
                int childrenEnd = trieIndex + entry;

                // 查找所有子节点
                while (true) {
                    if (trieIndex == childrenEnd) {
                        return prefixIndex;
                    }

                    if (currentByte == trie[trieIndex]) {
                        nextStep = trie[trieIndex + entry];
                        // 如果当前Segment的指针到达上限，那么就到下一个Segment
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    trieIndex++;
                }
            }

            // 非负数为匹配到的选项索引，负数为下一个节点位置的相反数
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }

        // Reached only when the data ran out before the trie did. -2 signals that more bytes could
        // still change the result; otherwise the longest complete option is returned.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
