package app.player;

/**
 * The activity's settings callbacks handed to the more menu and the danmaku send dialog: kind 1
 * long-press rate, 2 auto picture-in-picture, 3 double-tap seek (the same bodies as
 * PlayerCommandHandler's modes), 4 screen scale mode, and any other kind sends danmaku text.
 */
public final class ActionRef implements kotlin.jvm.functions.Function1 {
    public final NativePlayerActivity owner;
    public final int kind;

    public ActionRef(NativePlayerActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
                return new PlayerCommandHandler(owner, kind).invoke(arg);
            case 4:
                return new RouteSwitchTask(owner, ((Integer) arg).intValue(), 0).invoke();
            default:
                return new PlayerCommandHandler(owner, 8).invoke(arg);
        }
    }
}
