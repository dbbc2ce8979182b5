/*
 * Drives polling for one active PlaybackControl through an Android Handler. Every activate and
 * reset increments a generation counter. Each scheduled poll and each completion callback carries
 * the generation it was created under, and isCurrent rejects it once the counter has moved on or
 * no control is bound. completePositionSeek and completeTransportSeek are one-shot guards:
 * whichever of the reply or its timeout arrives first cancels the other and clears the pending
 * state. retryPolicy counts consecutive failures for DlnaRetryAction, which either reschedules
 * through schedulePoll or resets the session.
 */
package app.dlna;

import android.os.Handler;

import app.factory.BoundedBuffer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import playback.PlaybackControl;
import retry.RetryState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class DlnaPlaybackSession {
    public final BoundedBuffer positionCallback;
    public final kotlin.jvm.functions.Function1 eventSink;
    public final BoundedBuffer errorCallback;
    public final BoundedBuffer stateCallback;
    /**
     * Holds the consecutive-failure count. DlnaRetryAction increments it, and activate sets it
     * back to 0.
     */
    public final RetryState retryPolicy;
    public final DlnaDispatcher reducer;

    public final Handler handler;

    /**
     * Incremented by every activate and reset, so callbacks created under an older value are
     * recognised as stale.
     */
    public final AtomicLong generation = new AtomicLong(0);

    public PlaybackControl activeControl;

    public Boolean seekAllowed;

    public int retryCount;

    public Boolean pendingSeek;

    public boolean hasLoaded;

    public boolean seekPending;

    public boolean resumePending;

    public RestoreRunnable positionTimeoutTask;

    public Runnable transportTimeoutTask;

    public Runnable positionTimeoutRunnable;

    public boolean transportPending;

    public boolean positionPending;

    public long positionMs;

    public DlnaPlaybackSession(final Handler handler,
                               final BoundedBuffer positionCallback, final DlnaDispatcher reducer,
                               final BoundedBuffer errorCallback,
                               final kotlin.jvm.functions.Function1 eventSink,
                               final BoundedBuffer stateCallback) {
        // Each session gets its own retry state, so failure counts are never shared between
        // sessions.
        final RetryState reducer2 = new RetryState();
        this.handler = handler;
        this.positionCallback = positionCallback;
        this.reducer = reducer;
        this.errorCallback = errorCallback;
        this.eventSink = eventSink;
        this.stateCallback = stateCallback;
        this.retryPolicy = reducer2;
    }

    /**
     * The compareAndSet makes only the first caller proceed. The timeout runnable must already be
     * stored in ref, or this throws "timeout". A stale generation reports a "poll_position" stale
     * event and skips the task; otherwise the pending position state is cleared before the task
     * runs.
     */
    public static final void completePositionSeek(final AtomicBoolean atomicBoolean,
                                                  final DlnaPlaybackSession dlnaPlaybackSession,
                                                  final Ref.ObjectRef ref,
                                                  final long expectedGeneration, final kotlin.jvm.functions.Function0 task) {
        if (!atomicBoolean.compareAndSet(false, true)) {
            return;
        }
        final Handler handler = dlnaPlaybackSession.handler;
        final Runnable runnable;
        if ((runnable = (Runnable) ref.element) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            throw null;
        }
        handler.removeCallbacks(runnable);
        if (!dlnaPlaybackSession.isCurrent(expectedGeneration)) {
            dlnaPlaybackSession.reportPollFailure(expectedGeneration, "position");
            return;
        }
        dlnaPlaybackSession.positionTimeoutRunnable = null;
        dlnaPlaybackSession.positionPending = false;
        task.invoke();
    }

    /**
     * Same protocol as completePositionSeek, but for the transport fields, and a stale generation
     * reports "poll_transport".
     */
    public static final void completeTransportSeek(final AtomicBoolean atomicBoolean,
                                                   final DlnaPlaybackSession dlnaPlaybackSession,
                                                   final Ref.ObjectRef ref,
                                                   final long expectedGeneration, final kotlin.jvm.functions.Function0 task) {
        if (!atomicBoolean.compareAndSet(false, true)) {
            return;
        }
        final Handler handler = dlnaPlaybackSession.handler;
        final Runnable runnable;
        if ((runnable = (Runnable) ref.element) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            throw null;
        }
        handler.removeCallbacks(runnable);
        if (!dlnaPlaybackSession.isCurrent(expectedGeneration)) {
            dlnaPlaybackSession.reportPollFailure(expectedGeneration, "transport");
            return;
        }
        dlnaPlaybackSession.transportTimeoutTask = null;
        dlnaPlaybackSession.transportPending = false;
        task.invoke();
    }

    /**
     * After reset, activeControl is null, so every generation fails this check until activate
     * binds a control again.
     */
    public final boolean isCurrent(final long expectedGeneration) {
        return expectedGeneration == this.generation.get()
                && this.activeControl != null;
    }

    /**
     * Counts the failure as a stale DLNA event under "poll_" plus the phase, for example
     * "poll_position", without a command token.
     */
    public final void reportPollFailure(final long expectedGeneration,
                                        final String phase) {
        final AtomicLong eventCounter = DlnaDiagnostics.eventCounter;
        DlnaDiagnostics.reportStaleEvent(
                "poll_".concat(
                        phase),
                null);
        generation.get();
    }

    /**
     * Replaces any poll that is already scheduled, so at most one remains pending. A negative
     * delay is posted as 0.
     */
    public final void schedulePoll(final long expectedGeneration,
                                   final long delayMs) {
        if (!isCurrent(expectedGeneration)) {
            return;
        }
        final RestoreRunnable task =
                this.positionTimeoutTask;
        Handler handler = this.handler;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        final RestoreRunnable action =
                new RestoreRunnable(1, expectedGeneration,
                        DlnaPlaybackSession.this);
        this.positionTimeoutTask = action;
        handler.postDelayed(action,
                Math.max(0L, delayMs));
    }

    /**
     * Binds the session to the given control and starts polling in a fresh generation.
     */
    public final void activate(final PlaybackControl control) {
        Intrinsics.checkNotNullParameter(control,
                "activeControl");
        // reset nulls activeControl, so the control is bound only afterwards. The generation is
        // incremented twice: starting from 4, reset makes it 5 and the poll is scheduled with 6.
        reset();
        activeControl = control;
        this.retryPolicy.failures = 0;
        retryCount = 0;
        seekPending = false;
        hasLoaded = false;
        resumePending = false;
        schedulePoll(this.generation.incrementAndGet(),
                0L);
    }

    public final void reset() {
        // The generation is bumped first, so a runnable that is already executing fails isCurrent.
        // seekAllowed and pendingSeek are left untouched.
        this.generation.incrementAndGet();
        final RestoreRunnable task =
                this.positionTimeoutTask;
        Handler handler = this.handler;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        final Runnable runnable =
                this.transportTimeoutTask;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        final Runnable runnable2 =
                this.positionTimeoutRunnable;
        if (runnable2 != null) {
            handler.removeCallbacks(runnable2);
        }
        this.positionTimeoutTask = null;
        this.transportTimeoutTask = null;
        this.positionTimeoutRunnable = null;
        transportPending = false;
        positionPending = false;
        activeControl = null;
    }
}
