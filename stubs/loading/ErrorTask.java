// Stand-in for the Loader's error callback task (renamed loading.ErrorTask; kind 1 = onLoadError).
package loading;

import androidx.media3.exoplayer.upstream.Loader;
import java.io.IOException;

public final class ErrorTask implements Runnable {
    public final Loader loader;
    public final IOException error;
    public final int kind;

    public ErrorTask(Loader loader, IOException error, int kind) {
        this.loader = loader;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
