// Stand-in for CameraX's GL-thread executor (renamed threads.ThreadExecutor).
package threads;

import java.util.concurrent.Executor;

public class ThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
