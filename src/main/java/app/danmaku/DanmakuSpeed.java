package app.danmaku;

/**
 * Scroll speed of danmaku; value is the time in ms an item takes to cross the view (DanmakuView
 * clamps it to 5000..15000). label is shown in the settings popup and stored in the preferences.
 */
public enum DanmakuSpeed {
    SLOW("\u6162", 12000L),
    NORMAL("\u6b63\u5e38", 8000L),
    FAST("\u5feb", 6000L);

    public static final java.util.List<DanmakuSpeed> entries = java.util.Arrays.asList(values());
    public final String label;
    public final long value;

    private DanmakuSpeed(String label, long value) {
        this.label = label;
        this.value = value;
    }
}
