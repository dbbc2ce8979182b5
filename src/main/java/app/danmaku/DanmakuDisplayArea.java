package app.danmaku;

/**
 * Share of the player height that danmaku may use; value is the fraction (0.25 to 1). label is
 * shown in the settings popup and stored in the settings preferences.
 */
public enum DanmakuDisplayArea {
    QUARTER("1/4\u5c4f", 0.25f),
    HALF("\u534a\u5c4f", 0.5f),
    THREE_QUARTERS("3/4\u5c4f", 0.75f),
    FULL("\u5168\u5c4f", 1.0f);

    public static final java.util.List<DanmakuDisplayArea> entries = java.util.Arrays.asList(values());
    public final String label;
    public final float value;

    private DanmakuDisplayArea(String label, float value) {
        this.label = label;
        this.value = value;
    }
}
