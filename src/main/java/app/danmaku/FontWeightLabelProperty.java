package app.danmaku;

public final class FontWeightLabelProperty extends t9.l_2 {
    /**
     * Shared instance that reads DanmakuFontWeight.label; i casts its argument, so any other type
     * throws ClassCastException.
     */
    public static final FontWeightLabelProperty INSTANCE = new FontWeightLabelProperty(DanmakuFontWeight.class, "label", "getLabel()Ljava/lang/String;");

    public FontWeightLabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object i(Object obj) {
        return ((DanmakuFontWeight) obj).label;
    }
}
