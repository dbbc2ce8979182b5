// Stand-in for a camera-pipe executor provider (renamed app.display.ExecutorProvider; create = the executor).
package app.display;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor create();
}
