// Stand-in for a Media3 Executor that runs on a Handler (renamed c3.CallbackAdapter; ctor(kind, handler)).
package c3;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CallbackAdapter implements Executor {
    public final int kind;
    public final Handler handler;

    public CallbackAdapter(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
