package animation;

/**
 * Runs an action at the end of a view animation (withEndAction).
 */
public final class EndActionTask implements Runnable {
    public final int kind;
    public final Object action;

    public EndActionTask(int kind, Object action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0) action).invoke();
        } else if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
