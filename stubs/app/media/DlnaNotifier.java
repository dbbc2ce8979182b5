// Stand-in for CameraX's CameraRepository release bookkeeping (renamed app.media.DlnaNotifier; targets = cameras
// still releasing, releaseCompleter/releaseFuture = the deinit future and its completer).
package app.media;

import java.util.HashSet;
import java.util.Set;

public class DlnaNotifier {
    public final Object lock = new Object();
    public final Set<Object> targets = new HashSet<>();
    public com.google.common.util.concurrent.SettableFuture<Object> releaseCompleter;
    public Object releaseFuture;
}
