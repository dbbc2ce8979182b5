// Stand-in for emoji2 TypefaceEmojiRasterizer (renamed j2.w_2): c = cached glyph-check bits, b() = its MetadataItem.
package j2;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public final class w_2 {
    public final Object repo;
    public final int index;
    public int c;

    public w_2(Object metadataRepo, int index) {
        this.repo = metadataRepo;
        this.index = index;
    }

    /** getMetadataItem: the index-th item of the repo's MetadataList. */
    public d2.b0_2 b() {
        return metadataList().list(index);
    }

    /** getCodepointAt(index): the index-th code point of the item (slot 16). */
    public int codepointAt(int i) {
        d2.b0_2 item = b();
        int offset = item.a(16);
        if (offset == 0) {
            return 0;
        }
        ByteBuffer buffer = (ByteBuffer) item.Y;
        int vector = offset + item.s;
        vector += buffer.getInt(vector) + 4;
        return buffer.getInt(vector + i * 4);
    }

    private k2.b_2 metadataList() {
        for (Class<?> type = repo.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(repo);
                    if (value instanceof k2.b_2) {
                        return (k2.b_2) value;
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // not this field
                }
            }
        }
        throw new IllegalStateException("metadata repo holds no MetadataList");
    }
}
