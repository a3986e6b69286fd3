package util;

import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads a font's table directory. */
public final class MetadataReader {
    // The uint16 table count stands at byte 4; the 16-byte table records start at byte 12,
    // each opening with its 4-letter tag.
    public static List<String> read(MappedByteBuffer buffer) {
        // Under 6 bytes there is no count, so -1 marks the file as short. The mask reads the count
        // unsigned, from 0 to 65535.
        int count = buffer.limit() < 6 ? -1 : buffer.getShort(4) & 0xFFFF;
        // For example, two tables need 12 + 2 * 16 = 44 bytes.
        if (count < 0 || buffer.limit() < 12 + 16 * count) {
            throw new IllegalArgumentException("Font table directory is cut short");
        }
        List<String> tags = new ArrayList<>();
        byte[] tag = new byte[4];
        for (int i = 0; i < count; i++) {
            // This absolute get leaves the buffer's position where it was.
            buffer.get(12 + 16 * i, tag);
            tags.add(new String(tag, StandardCharsets.US_ASCII));
        }
        return tags;
    }
}
