// Stand-in for CameraX's executor wrapper (renamed p0.g_2; ctor(Executor)).
package p0;

import java.util.concurrent.Executor;

public final class g_2 implements Executor {
    public final Executor delegate;

    public g_2(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
