/*
 * Runnable whose run picks a job by kind: 0 restarts DLNA transport polling when it has stalled, 1
 * ends a device search, 2 only reads a lock field, 3 and 4 return at once, and any other kind
 * flushes Tracker events. The second constructor gives kind 3. Both DLNA jobs work on static
 * DlnaCastController state.
 */
package app.dlna;

import android.os.SystemClock;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.Tracker;
import app.diagnostics.DiagnosticLog;
import app.media.i0_2;

public final class PollingTask implements Runnable {
    public final int kind;

    private final void onIdle() {
        DlnaCastController.searching = false;
        // Only a "searching" status becomes "idle"; any other status is left alone, but state is
        // published either way.
        if (Intrinsics.areEqual(DlnaCastController.status, "searching")) {
            DlnaCastController.status = "idle";
        }
        DlnaCastController dlnaCastController = DlnaCastController.INSTANCE;
        DlnaCastController.publishState(null);
    }

    private final void onTick() throws JSONException {
        DlnaPlaybackSession dlnaPlaybackSession = DlnaCastController.capabilityState;
        playback.PlaybackControl playbackControl = DlnaCastController.controller;
        boolean z = DlnaCastController.remotePlaybackActive;
        Boolean playbackStateReliable = DlnaCastController.playbackStateReliable;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Boolean bool = dlnaPlaybackSession.seekAllowed;
        boolean z2 = playbackControl != null;
        boolean z3 = (dlnaPlaybackSession.positionTimeoutTask == null && !dlnaPlaybackSession.transportPending && !dlnaPlaybackSession.positionPending) ? false : true;
        long j = dlnaPlaybackSession.positionMs;
        // Restarts only when remote playback is active, playbackStateReliable and seekAllowed are
        // both FALSE, a controller exists, no position timeout, transport or position request is
        // pending, and positionMs is 0 or at least 12000 ms old. Example: positionMs 100000 and
        // now 105000 gives 5000 ms, so nothing happens.
        if (!z || !Intrinsics.areEqual(playbackStateReliable, Boolean.FALSE) || !Intrinsics.areEqual(bool, Boolean.FALSE) || !z2 || z3 || ((j > 0 && elapsedRealtime - j < 12000) || playbackControl == null)) {
            return;
        }
        // Stamping positionMs with now and clearing seekAllowed to null both block another
        // restart: the 12 s window starts over, and null fails the FALSE check until a reply sets
        // it again.
        dlnaPlaybackSession.positionMs = elapsedRealtime;
        dlnaPlaybackSession.seekAllowed = null;
        dlnaPlaybackSession.activate(playbackControl);
        DlnaCastController dlnaCastController = DlnaCastController.INSTANCE;
        DlnaCastController.publishState(new JSONObject().put("event", "transport_polling_restarted"));
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    onTick();
                    return;
                case 1:
                    onIdle();
                    return;
                case 2:
                    Object obj = DiagnosticLog.lock;
                    return;
                case 3:
                case 4:
                    return;
                default:
                    Tracker.flushEvents();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PollingTask(int i) {
        this.kind = i;
    }

    public PollingTask(i0_2 config, Set set) {
        this.kind = 3;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
