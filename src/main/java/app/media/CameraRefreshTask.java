/*
 * Runnable that carries a provider, a camera list, an attempt count and a kind that picks its job.
 * Kind 0 does nothing if the provider has stopped or its current camera list no longer equals the
 * captured one. Otherwise it logs, posts a BridgeTask for the provider's listener when one is set,
 * and asks the provider to schedule the next refresh. Any other kind only resubmits the same data
 * as kind 0 on the provider's executor, so the checks and the refresh run there.
 */
package app.media;

import app.bridge2.BridgeTask;
import app.dlna.CameraLogger;
import app.playback.util.MediaUtils;
import camera.CameraListener;

import java.util.List;

public final class CameraRefreshTask implements Runnable {
    public final PanelType target;
    public final Object value;
    public final int attemptsLeft;
    public final int kind;

    public CameraRefreshTask(PanelType target, List value, int attemptsLeft, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PanelType panelType = this.target;
                final List devices = (List) this.value;
                // Both conditions drop a stale task: a stopped provider or a changed camera list
                // means this refresh no longer matches what it was scheduled for.
                if (!panelType.started.get() || !panelType.currentCameras.equals(devices)) {
                    return;
                }

                CameraLogger.debug("CameraPresencePrvdr", "Triggering refresh. Attempts left: " + this.attemptsLeft);
                CameraListener listener = panelType.listener;
                if (listener != null) {
                    MediaUtils.execute(new BridgeTask(4, listener));
                }

                final int attemptsLeft = this.attemptsLeft;

                // Each run passes on one fewer attempt, e.g. 3 becomes 2; this task itself does
                // not test for zero before rescheduling.
                panelType.scheduleRefresh(attemptsLeft - 1, (List) this.value);
                return;
            }
            default: {
                PanelType panelType2 = this.target;
                List devices2 = (List) this.value;
                int attemptsLeft2 = this.attemptsLeft;

                // Hand the refresh back to the provider's executor as kind 0
                panelType2.executor.execute(new CameraRefreshTask(panelType2, devices2, attemptsLeft2, 0));
                return;
            }
        }
    }
}
