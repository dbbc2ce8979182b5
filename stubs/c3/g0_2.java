// Stand-in for R8-merged Executor lambdas of ExoPlayerImpl / DefaultAudioSink (renamed c3.g0_2): kind 0 runs on a
// HandlerWrapper (v2.d0_2), kind 1 on a Handler.
package c3;

import java.util.concurrent.Executor;

public final class g0_2 implements Executor {
    public final int kind;
    public final Object target;

    public g0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 0) {
            ((v2.d0_2) target).post(command);
        } else {
            ((android.os.Handler) target).post(command);
        }
    }
}
