// Stand-in for androidx.media3.exoplayer.upstream.Loader (media3-exoplayer; host = its owner with handler and
// state).
package androidx.media3.exoplayer.upstream;

import android.os.Handler;

public class Loader {
    public final Object lock = new Object();
    public source.LoadTask currentTask;
    public boolean loading;
    public boolean released;
    public Host host = new Host();

    public void onTaskCompleted(source.LoadTask task) {
        if (currentTask == task) {
            currentTask = null;
            loading = false;
        }
    }

    public void post(Runnable task) {
        host.handler.post(task);
    }

    public static class Host {
        public Handler handler = new Handler(android.os.Looper.getMainLooper());
        public Object state;
    }
}
