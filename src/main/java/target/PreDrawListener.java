package target;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Timing hook of the "more" popup: on the first frame it measures the time since the show request
 * began (t0, elapsed realtime), removes itself and lets the frame draw.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View root;
    public final long startedAt;
    public final boolean portrait;
    public long firstFrameMs = -1L;

    public PreDrawListener(View root, long startedAt, boolean portrait) {
        this.root = root;
        this.startedAt = startedAt;
        this.portrait = portrait;
    }

    @Override
    public final boolean onPreDraw() {
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        firstFrameMs = android.os.SystemClock.elapsedRealtime() - startedAt;
        return true;
    }
}
