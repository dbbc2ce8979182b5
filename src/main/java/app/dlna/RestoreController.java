/*
 * Tracks one local playback restore in a CastSession and decides when it finishes or fails.
 * startRestore records a pending target and moves to SUSPENDED when a playback snapshot exists;
 * beginRestore then moves to RESTORING and returns a fresh request id with that snapshot.
 * beginRestore, startRestore and failTarget bump requestId, so polls and callbacks that hold an
 * older id are ignored by failRestore, scheduleTimeout and the RestoreRunnable poll. cancelPending
 * restarts the timing window and can schedule a 120 ms poll, which RestoreRunnable kind 0 runs to
 * time out or complete the restore.
 */
package app.dlna;

import android.os.Handler;

import app.factory.BoundedBuffer;
import kotlin.Pair;
import timer.SleepTimerAction;
import kotlin.collections.ArraysKt;

import camera.CameraUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class RestoreController {
    /**
     * May be null; in that case scheduleTimeout never posts a poll.
     */
    public final Handler handler;
    public final CastSession status;
    /**
     * Last poll that was posted, kept so cancelPending can remove it from the handler.
     */
    public RestoreRunnable pendingTimeout;
    /**
     * Start of the current timing window in elapsed-realtime ms; the poll measures its 3500 ms and
     * 16000 ms thresholds from here.
     */
    public long startElapsedMs;
    /**
     * Set once the poll has run its one-time failure diagnostics, so they are not repeated within
     * the same window.
     */
    public boolean failureReported;
    public final kotlin.jvm.functions.Function0 clock;
    public final kotlin.jvm.functions.Function0 infoSupplier;
    public final kotlin.jvm.functions.Function1 jsonTransform;
    public final kotlin.jvm.functions.Function0 restoreSupplier;
    public final kotlin.jvm.functions.Function2 reporter;
    public final DlnaNoOpCallback listener;

    public RestoreController(Handler handler, SleepTimerAction infoSupplier, BoundedBuffer jsonTransform2, DeferredInitAction restoreSupplier2, DlnaDispatcher reporter, DlnaNoOpCallback listener) {
        super();
        CastSession status = new CastSession();
        // A new controller starts IDLE with no snapshot or pending target, and its clock is always
        // elapsed realtime.
        status.state = SessionState.IDLE;
        ElapsedRealtimeClock clock = ElapsedRealtimeClock.CLOCK;
        this.status = status;
        this.handler = handler;
        this.clock = clock;
        this.infoSupplier = infoSupplier;
        this.jsonTransform = jsonTransform2;
        this.restoreSupplier = restoreSupplier2;
        this.reporter = reporter;
        this.listener = listener;
    }

    public final Pair beginRestore() {
        CastSession status2 = this.status;
        DlnaPlaybackRestoreSnapshot loaded = status2.mediaCallbacks;
        // Without a saved snapshot there is nothing to restore, and the session is left unchanged.
        if(loaded == null) {
            return null;
        }
        // Bumping the id makes polls that hold the old one stale; for example, id 7 becomes 8, and
        // a poll posted for 7 stops at its id check.
        status2.requestId += 1L;
        status2.lastUri = null;
        status2.state = SessionState.RESTORING;
        return new Pair(Long.valueOf(status2.requestId), loaded);
    }
    public final boolean failTarget(String operationId, String reason) {
        CastSession castSession = this.status;
        DlnaPendingRestoreTarget pendingRestore = castSession.transportCallbacks;
        // A null or blank operationId matches any pending target, while a non-blank one must equal
        // the target's operationId; a target with id "a" and a call with "b" returns false and
        // changes nothing.
        if (pendingRestore == null || operationId != null && !StringsKt.isBlank(operationId)
                && !Intrinsics.areEqual(pendingRestore.operationId, operationId)) {
            return false;
        }
        castSession.requestId += 1L;
        // The reason is stored in pendingUri, and the bumped id makes any in-flight restore stale.
        castSession.pendingUri = reason;
        castSession.state = SessionState.ERROR;

        return true;
    }
    public final boolean failRestore(long requestId, String reason) {
        CastSession castSession = this.status;
        // Only a restore that is both current and still RESTORING can be failed; unlike
        // failTarget, the id is not bumped here.
        if (requestId != castSession.requestId || castSession.state != SessionState.RESTORING) {
            return false;
        }
        castSession.lastUri = reason;
        castSession.state = SessionState.ERROR;

        return true;
    }
    public final void startRestore(RestoreJournalEntry journalEntry) {
        // The operation id is built from savedAtMs and a fixed prefix, and the target carries a
        // fixed status message.
        DlnaPendingRestoreTarget pendingRestore = new DlnaPendingRestoreTarget(
                CameraUtils.concatLongWithString(
                        journalEntry.savedAtMs, "process-restore:"),
                journalEntry.targetKey, "\u6b63\u5728\u6062\u590d\u4e0a\u6b21\u64ad\u653e");
        CastSession castSession = this.status;
        castSession.requestId += 1L;
        castSession.transportCallbacks = pendingRestore;
        castSession.pendingUri = null;
        // The state becomes SUSPENDED only when a snapshot exists; otherwise it keeps its current
        // value.
        if (this.status.mediaCallbacks != null) {
            this.status.state = SessionState.SUSPENDED;
        }
        this.status.nextRequestId();
    }
    public final void scheduleTimeout(long requestId) {
        Handler handler2 = this.handler;
        if (handler2 == null) {
            return;
        }
        // Polls continue only while a target is awaited or a restore is running, and only for the
        // current id, so a stale or finished restore ends its own chain.
        Set pendingRestoreStates = ArraysKt.toSet(new SessionState[]{SessionState.WAITING_TARGET, SessionState.RESTORING});
        CastSession castSession = this.status;
        if (pendingRestoreStates.contains(castSession.state)) {
            if (requestId == castSession.requestId) {
                RestoreRunnable boundedBuffer = new RestoreRunnable(0, requestId, this);
                // Storing the poll lets cancelPending remove it; the poll clears this field itself
                // when it runs.
                this.pendingTimeout = boundedBuffer;
                handler2.postDelayed(boundedBuffer, 120L);
            }
        }
    }
    public final void cancelPending(long requestId, boolean failureReported2, boolean schedule) {
        RestoreRunnable pendingTimeout = this.pendingTimeout;
        // The previous poll is removed before the window is reset, so it cannot fire against the
        // new start time.
        if (pendingTimeout != null && handler != null) {
            handler.removeCallbacks(pendingTimeout);
        }
        this.pendingTimeout = null;
        // Resetting the start time restarts both the 3500 ms and the 16000 ms thresholds that the
        // poll counts.
        this.startElapsedMs = ((Number) this.clock.invoke()).longValue();
        this.failureReported = failureReported2;
        if (schedule) {
            scheduleTimeout(requestId);
        }
    }

    /**
     * Rewrites the saved snapshot with a new position and play flag, and does nothing when there
     * is no snapshot; isPlaying is unboxed, so it must not be null.
     */
    public final void updateSnapshot(Double position, Boolean isPlaying) {
        try {
            CastSession status2 = this.status;
            DlnaPlaybackRestoreSnapshot mediaCallbacks = status2.mediaCallbacks;
            if(mediaCallbacks == null) {
                return;
            }
            double positionSeconds;
            if (position != null) {
                // NaN and infinities fail this check and fall back to the stored position;
                // negative values clamp to 0, so -2.5 becomes 0.0 while 42.0 stays 42.0.
                if (!(Math.abs(position.doubleValue()) <= Double.MAX_VALUE)) {
                    position = null;
                }
                if (position != null) {
                    positionSeconds = position;
                    if (positionSeconds < 0.0) {
                        positionSeconds = 0.0;
                    }
                } else {
                    positionSeconds = mediaCallbacks.positionSeconds;
                }
            } else {
                positionSeconds = mediaCallbacks.positionSeconds;
            }
            boolean flag = isPlaying.booleanValue();
            // currentTime and startTime both receive the same position, and the other payload keys
            // are kept.
            String copy = (new JSONObject(mediaCallbacks.payloadJson)).put("currentTime", positionSeconds).put("startTime", positionSeconds).put("isPlaying", flag).toString();
            String targetKey = mediaCallbacks.targetKey;
            double d6 = mediaCallbacks.rate;
            // The snapshot is replaced by a new one that keeps the old targetKey and rate.
            status2.mediaCallbacks = new DlnaPlaybackRestoreSnapshot(copy, targetKey, flag, positionSeconds, d6);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
