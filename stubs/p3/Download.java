// Stand-in for androidx.media3.exoplayer.offline.Download (renamed p3.Download; same class as offline.RawItem).
package p3;

import offline.MediaRequest;
import offline.RawItem;

public class Download extends RawItem {
    public Download(MediaRequest request, int state, long startTimeMs, long updateTimeMs, long contentLength,
            int stopReason, int failureReason, RawItem.Progress progress) {
        super(request, state, startTimeMs, updateTimeMs, contentLength, stopReason, failureReason, progress);
    }
}
