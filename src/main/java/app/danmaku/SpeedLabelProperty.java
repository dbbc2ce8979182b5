package app.danmaku;

public final class SpeedLabelProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    /**
     * Shared instance that reads DanmakuSpeed.label; get casts its argument, so any other type
     * throws ClassCastException.
     */
    public static final SpeedLabelProperty INSTANCE = new SpeedLabelProperty(DanmakuSpeed.class, "label", "getLabel()Ljava/lang/String;");

    public SpeedLabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public final Object get(Object obj) {
        return ((DanmakuSpeed) obj).label;
    }
}
