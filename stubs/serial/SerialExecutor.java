// Stand-in for androidx.camera.core.impl.utils.executor.SequentialExecutor (renamed serial.SerialExecutor; workerState 1 = idle,
// 4 = running).
package serial;

import java.util.ArrayDeque;

public class SerialExecutor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int workerState = 1;
    public long workerRunCount;
}
