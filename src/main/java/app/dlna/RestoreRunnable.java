/*
 * A Runnable whose behaviour depends on kind, with target cast to a different type for each kind
 * and the long field used as that kind's id or value. Kind 0 is the restore poll for
 * RestoreController, kind 1 starts a position request on a DlnaPlaybackSession with its own
 * timeout, kind 2 seeks a SeekTarget, and any other kind reschedules a MediaStreamer action.
 * Checked exceptions from the JSON work are rethrown unchanged through sneakyThrow.
 */
package app.dlna;

import android.content.Context;
import android.os.Looper;

import castmodel.CastEvent;
import app.common.CommonConstants;
import app.lang.Failure;
import app.lang.Result;
import app.media.core.MultiHandler;
import app.player.NativePlayerSession;
import playback.PlaybackControl;
import app.playback.SeekTarget;
import app.playback.util.MediaUtils;
import app.schedule.PendingHandle;
import app.media.preload.MediaStreamer;
import app.schedule.ScheduledAction;
import kotlin.collections.ArraysKt;
import math.MathUtil;
import errors.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class RestoreRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value other than 0, 1 or 2 takes the MediaStreamer branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Kinds 0 and 1 compare this with a request id, kind 2 passes it to seekTo, and the default
     * kind uses it as a generation.
     */
    public final long requestedAtMs;

    public RestoreRunnable(int kind, long requestedAtMs, Object target) {
        this.kind = kind;
        this.target = target;
        this.requestedAtMs = requestedAtMs;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    RestoreController target5 = (RestoreController) this.target;
                    long requestedAtMs = this.requestedAtMs;
                    // Cleared first because this run is the poll that was pending; a later
                    // scheduleTimeout call may store a new one.
                    target5.pendingTimeout = null;
                    kotlin.jvm.functions.Function2 listener = target5.reporter;
                    Set pendingRestoreStates = ArraysKt.toSet(new SessionState[]{SessionState.WAITING_TARGET, SessionState.RESTORING});
                    // Ends the chain when the restore has moved on or the id has been bumped since
                    // this poll was posted.
                    if (pendingRestoreStates.contains(target5.status.state)) {
                        if (requestedAtMs == target5.status.requestId) {
                            // Time elapsed since cancelPending last reset the window, clamped at
                            // zero if the clock reads earlier than the stored start.
                            long l = ((Number) target5.clock.invoke()).longValue() - target5.startElapsedMs;
                            long l2 = l;
                            if (l2 < 0L) {
                                l2 = 0;
                            }
                            if (target5.status.state == SessionState.WAITING_TARGET) {
                                // Example: a target still unresolved at 16000 ms fails, while at
                                // 15900 ms another 120 ms poll is posted instead.
                                if (l2 >= 16000L) {
                                    // Read before failTarget so the diagnostic can include the
                                    // target's key prefix.
                                    DlnaPendingRestoreTarget target4 = target5.status.transportCallbacks;
                                    // A null operationId matches whatever target is pending, and
                                    // the fixed message becomes the stored reason; the report and
                                    // listener call run only if failTarget actually changed the
                                    // state.
                                    if (target5.failTarget(null, "\u5f53\u524d\u5f71\u7247\u89e3\u6790\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6")) {
                                        AtomicLong counter = DlnaDiagnostics.eventCounter;
                                        String str = target4 != null ? target4.targetKeyPrefix : null;
                                        DlnaDiagnostics.reportLocalRestore(l2, requestedAtMs, "timeout", "resolve_target", str);
                                        listener.invoke("local_restore_target_timeout", null);
                                    }
                                } else {
                                    target5.scheduleTimeout(requestedAtMs);
                                }
                            } else {
                                DlnaPlaybackRestoreSnapshot target3 = target5.status.mediaCallbacks;
                                if (target3 != null) {
                                    // Compares what the player reports now with the saved payload;
                                    // the restore counts as done only when jsonMatches agrees and
                                    // the player also reports visualReady.
                                    JSONObject jSONObject = new JSONObject(target3.payloadJson);
                                    JSONObject jSONObject2 = (JSONObject) target5.infoSupplier.invoke();
                                    boolean z = MathUtil.jsonMatches(jSONObject2, jSONObject);
                                    boolean z2 = jSONObject2.optBoolean("visualReady", false);
                                    if (!z || !z2) {
                                        boolean z3 = Intrinsics.areEqual(jSONObject2.optString("state"), "failed");
                                        // One-time diagnostic per window, triggered when the
                                        // player reports state "failed" or at least 3500 ms have
                                        // passed; for example, at 4000 ms without a match the flag
                                        // is set, and later polls skip this block.
                                        if (!target5.failureReported && (z3 || l2 >= 3500L)) {
                                            target5.failureReported = true;
                                            jSONObject2.optString("state");
                                            jSONObject2.optString("visualState");
                                            Object obj;
                                            try {
                                                // A throw from restoreSupplier becomes a Failure
                                                // value instead of ending the poll.
                                                obj = target5.restoreSupplier.invoke();
                                            } catch (Throwable th) {
                                                obj = ErrorReporter.createFailure(th);
                                            }
                                            Throwable error = Result.exceptionOrNull(obj);
                                            if (error != null) {
                                                error.getMessage();
                                            }
                                        }
                                        // Even after the player reports failure, the restore keeps
                                        // its full 16000 ms, and the poll reschedules itself until
                                        // then.
                                        if (l2 >= 16000L) {
                                            // failRestore acts only if the id is current and the
                                            // state is still RESTORING, so a restore that has
                                            // already left that state is not overwritten.
                                            if (target5.failRestore(requestedAtMs, "\u672c\u673a\u64ad\u653e\u5668\u6062\u590d\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6")) {
                                                jSONObject2.optString("state");
                                                jSONObject2.optString("visualState");
                                                AtomicLong counter2 = DlnaDiagnostics.eventCounter;
                                                DlnaDiagnostics.reportLocalRestore(l2, requestedAtMs, "timeout", "visual_ready", target3.targetKey);
                                                listener.invoke("local_restore_error", null);
                                            }
                                        } else {
                                            target5.scheduleTimeout(requestedAtMs);
                                        }
                                    } else if (requestedAtMs == target5.status.requestId && target5.status.state == SessionState.RESTORING) {
                                        // Clearing both URIs drops any stored failure reason
                                        // before the state becomes READY.
                                        target5.status.pendingUri = null;
                                        target5.status.lastUri = null;
                                        target5.status.state = SessionState.READY;
                                        MathUtil.markTarget(target3.targetKey);
                                        jSONObject2.optDouble("currentTime", 0.0);
                                        AtomicLong counter3 = DlnaDiagnostics.eventCounter;
                                        DlnaDiagnostics.reportLocalRestore(l2, requestedAtMs, "ready", "visual_ready", target3.targetKey);
                                        boolean z4 = target3.playIntent;
                                        boolean optBoolean = jSONObject2.optBoolean("isPlaying", false);
                                        // Playback is resumed only when the snapshot intended to
                                        // play and the player is not already playing.
                                        boolean z5 = z4 && !optBoolean;
                                        boolean z6;
                                        if (z5) {
                                            Object obj3;
                                            try {
                                                Object obj2 = NativePlayerSession.INSTANCE;
                                                obj3 = NativePlayerSession.resumePlayback();
                                            } catch (Throwable th2) {
                                                obj3 = ErrorReporter.createFailure(th2);
                                            }
                                            Throwable resumeError = Result.exceptionOrNull(obj3);
                                            if (resumeError != null) {
                                                resumeError.getMessage();
                                                MathUtil.markTarget(target3.targetKey);
                                            }
                                            // playbackResumed is true only if resumePlayback
                                            // returned a value that is not a Failure; a throw has
                                            // already been turned into a Failure by the catch
                                            // above.
                                            z6 = !(obj3 instanceof Failure);
                                        } else {
                                            z6 = false;
                                        }
                                        Context appContext = DlnaCastController.appContext;
                                        // The saved restore data and the local restore target are
                                        // cleared once the restore reaches READY.
                                        DlnaCastController.restoreStore.clear(appContext);
                                        DlnaCastController.localRestoreTarget = null;
                                        // The same event object goes to publishState and to the
                                        // event bus.
                                        JSONObject jSONObject3 = new JSONObject()
                                                .put("event", "localRestoreReady")
                                                .put("playbackResumeRequested", z5)
                                                .put("playbackResumed", z6);
                                        DlnaCastController dlnaCastController1 = DlnaCastController.INSTANCE;
                                        DlnaCastController.publishState(jSONObject3);
                                        MultiHandler castController = DlnaCastController.eventBus;
                                        castController.trackEvent(CastEvent.CAST_LOCAL_RESTORE_READY, jSONObject3);
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    DlnaPlaybackSession session5 = (DlnaPlaybackSession) this.target;
                    long requestedAtMs = this.requestedAtMs;
                    // Cleared first, since this task is the one that was pending.
                    session5.positionTimeoutTask = null;
                    // Skips the request when it is stale, when a transport request is already in
                    // flight, or when no player is attached.
                    if (!session5.isCurrent(requestedAtMs)) {
                        break;
                    } else if (session5.transportPending) {
                        break;
                    } else {
                        PlaybackControl activeControl = session5.activeControl;
                        if (activeControl == null) {
                            break;
                        } else {
                            // Marks a request as in flight, so later polls skip until something
                            // clears the flag.
                            session5.transportPending = true;
                            // The AtomicBoolean is shared by the timeout task and the position
                            // callback, and the ObjectRef lets the callback reach the timeout
                            // task.
                            AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
                            Ref.ObjectRef objectRef = new Ref.ObjectRef();
                            TransportTimeoutTask objectRef5 = new TransportTimeoutTask(session5, atomicBoolean2, objectRef, requestedAtMs);
                            // The ref is filled before request is called, so a callback that runs
                            // at once already sees the timeout task.
                            objectRef.element = objectRef5;
                            session5.transportTimeoutTask = objectRef5;
                            // The 8000 ms timeout is posted before the request is issued.
                            session5.handler.postDelayed(objectRef5, 8000L);
                            activeControl.request(new PositionRequestCallback(session5, requestedAtMs, activeControl, atomicBoolean2, objectRef, 1));
                        }
                    }
                    break;
                }
                case 2: {
                    MultiHandler castDeliveryQueue2 = (MultiHandler) this.target;
                    long requestedAtMs = this.requestedAtMs;
                    // secondary is cast to SeekTarget, and the long field is passed to seekTo as
                    // the position.
                    final SeekTarget target6 = (SeekTarget) castDeliveryQueue2.secondary;
                    String str2 = CommonConstants.DEFAULT_LABEL;
                    target6.seekTo(requestedAtMs);
                    break;
                }
                default: {
                    MediaStreamer scheduleHolder1 = (MediaStreamer) this.target;
                    long requestedAtMs = this.requestedAtMs;
                    ScheduledAction scheduledAction2 = scheduleHolder1.scheduled;
                    if (scheduledAction2 != null) {
                        // Passes to checkStateFlag whether this thread's looper is the looper of
                        // the action owner's handler.
                        MediaUtils.checkStateFlag(Looper.myLooper() == scheduledAction2.owner.handler.getLooper());
                        // Stays true only while the current action is still valid and busy.
                        boolean z8 = true;
                        Object object = scheduledAction2.lock;
                        synchronized(object) {
                            // The existing action is left running when it is not stopped, has the
                            // same generation and a 3000 ms delay, is not cancelled, and still has
                            // a pending handle that is not done.
                            if(!scheduledAction2.stopped && requestedAtMs == scheduledAction2.generation && 3000L == scheduledAction2.delayMs) {
                                if(!scheduledAction2.cancelled) {
                                    PendingHandle pendingHandle = scheduledAction2.pending;
                                    if(pendingHandle == null || pendingHandle.done) {
                                        z8 = false;
                                    }
                                }
                            } else {
                                z8 = false;
                            }
                        }
                        if(z8) {
                            return;
                        }
                    }
                    // Otherwise any old action is cancelled before a new one for this generation
                    // replaces it.
                    ScheduledAction scheduledAction = scheduleHolder1.scheduled;
                    if(scheduledAction != null) {
                        scheduledAction.cancel();
                    }
                    scheduleHolder1.scheduled = new ScheduledAction(scheduleHolder1, requestedAtMs);
                    break;
                }
            }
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
