package camera;

import com.elneto.mobile.MainActivity;

import kotlin.coroutines.Continuation;

/**
 * The one-shot block CameraInitTask launches on MainActivity's lifecycle scope after the first
 * finished page (kind 0). The first commit keeps only its constructor call; what the block did
 * is not recoverable from the callers, so it completes at once with Unit.
 */
public final class FirstPageBlock implements kotlin.jvm.functions.Function2 {
    public final MainActivity activity;
    public final Continuation continuation;
    public final int kind;

    public FirstPageBlock(MainActivity activity, Continuation continuation, int kind) {
        this.activity = activity;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return kotlin.Unit.INSTANCE;
    }
}
