package app.danmaku;

public final class DisplayAreaLabelProperty extends t9.l_2 {
    /**
     * Shared instance that reads DanmakuDisplayArea.label; i casts its argument, so any other type
     * throws ClassCastException.
     */
    public static final DisplayAreaLabelProperty INSTANCE = new DisplayAreaLabelProperty(DanmakuDisplayArea.class, "label", "getLabel()Ljava/lang/String;");

    public DisplayAreaLabelProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object i(Object obj) {
        return ((DanmakuDisplayArea) obj).label;
    }
}
