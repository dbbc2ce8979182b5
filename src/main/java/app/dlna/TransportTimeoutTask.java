package app.dlna;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import poll.TransportPollCallback;

/**
 * The constructor's argument order picks the role: the first constructor builds which 0 (start a
 * poll), the second builds which 1 (the timeout).
 */
public final class TransportTimeoutTask implements Runnable {
    public final int which;
    public final DlnaPlaybackSession session;
    public final long pollToken;
    public final AtomicBoolean fired;
    public final Ref.ObjectRef timeout;

    public TransportTimeoutTask(DlnaPlaybackSession session, long pollToken, AtomicBoolean fired, Ref.ObjectRef timeout) {
        this.which = 0;
        this.session = session;
        this.pollToken = pollToken;
        this.fired = fired;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                {
                    DlnaPlaybackSession session = this.session;
                    long token = this.pollToken;
                    TransportPollCallback callback = new TransportPollCallback(session, token);
                    DlnaPlaybackSession.pollTransport(this.fired, session, this.timeout, token, callback);
                    return;
                }
            default:
                // Only the first compareAndSet on the shared flag proceeds; a repeat run does
                // nothing.
                if (this.fired.compareAndSet(false, true)) {
                    DlnaPlaybackSession session = this.session;
                    Handler handler = session.mainHandler;
                    // timeout.element must be set before this runs, or the uninitialized-property
                    // exception is thrown.
                    Object runnable = this.timeout.element;
                    if (runnable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeout");
                        throw null;
                    }
                    handler.removeCallbacks((Runnable) runnable);
                    long token = this.pollToken;
                    // A stale token is reported and leaves session state untouched.
                    if (!session.isCurrentToken(token)) {
                        session.reportPollFailure(token, "transport");
                    } else {
                        session.transportTimeoutTask = null;
                        session.polling = false;
                        session.pollState.status = 3;
                        session.publishState();
                        session.playing = Boolean.FALSE;
                        // reset bumps the generation, so any delivery still queued fails isCurrent
                        // and is dropped.
                        session.commandSender.reset("transport_poll_timeout");
                    }
                }
                return;
        }
    }

    public TransportTimeoutTask(DlnaPlaybackSession session, AtomicBoolean fired, Ref.ObjectRef timeout, long pollToken) {
        this.which = 1;
        this.session = session;
        this.fired = fired;
        this.timeout = timeout;
        this.pollToken = pollToken;
    }
}
