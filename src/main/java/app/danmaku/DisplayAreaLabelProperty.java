package app.danmaku;

public final class DisplayAreaLabelProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    /**
     * Shared instance that reads DanmakuDisplayArea.label; get casts its argument, so any other type
     * throws ClassCastException.
     */
    public static final DisplayAreaLabelProperty INSTANCE = new DisplayAreaLabelProperty(DanmakuDisplayArea.class, "label", "getLabel()Ljava/lang/String;");

    public DisplayAreaLabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((DanmakuDisplayArea) obj).label;
    }
}
