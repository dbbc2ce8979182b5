package app.danmaku;

public final class FontWeightLabelProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    /**
     * Shared instance that reads DanmakuFontWeight.label; get casts its argument, so any other type
     * throws ClassCastException.
     */
    public static final FontWeightLabelProperty INSTANCE = new FontWeightLabelProperty(DanmakuFontWeight.class, "label", "getLabel()Ljava/lang/String;");

    public FontWeightLabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((DanmakuFontWeight) obj).label;
    }
}
