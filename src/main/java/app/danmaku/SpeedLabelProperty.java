package app.danmaku;

public final class SpeedLabelProperty extends t9.l_2 {
    /**
     * Shared instance that reads DanmakuSpeed.label; i casts its argument, so any other type
     * throws ClassCastException.
     */
    public static final SpeedLabelProperty INSTANCE = new SpeedLabelProperty(DanmakuSpeed.class, "label", "getLabel()Ljava/lang/String;");

    public SpeedLabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object i(Object obj) {
        return ((DanmakuSpeed) obj).label;
    }
}
