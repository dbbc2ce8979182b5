package app.danmaku;

/**
 * Weight of the danmaku text; DanmakuView.typefaceFor maps the ordinals (0 default, 1 bold,
 * 2 sans-serif-black bold). label is shown in the settings popup and stored in the preferences.
 */
public enum DanmakuFontWeight {
    NORMAL("\u5e38\u89c4"),
    BOLD("\u52a0\u7c97"),
    BLACK("\u7279\u7c97");

    public static final java.util.List<DanmakuFontWeight> entries = java.util.Arrays.asList(values());
    public final String label;

    private DanmakuFontWeight(String label) {
        this.label = label;
    }
}
