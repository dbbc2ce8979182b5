package app.media;

import app.items.RawItem;

/**
 * The key a raw item is counted by in the danmaku statistics.
 */
public final class ItemKeys {
    private ItemKeys() {
    }

    public static String keyOf(RawItem item) {
        return item.key;
    }
}
