package app.items;

/**
 * A danmaku item as it arrives, before parsing: its key (the text the statistics count by) and its
 * raw JSON text.
 */
public final class RawItem {
    public final String key;
    public final String raw;

    public RawItem(String key, String raw) {
        this.key = key;
        this.raw = raw;
    }
}
