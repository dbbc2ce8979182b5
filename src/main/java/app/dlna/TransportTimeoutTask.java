/*
 * Runnable with two modes, selected by which, that completes work on DlnaPlaybackSession. Both
 * modes pass the shared fired flag, the timeout reference and the poll token to a static session
 * helper. Case 0 adds a TransportPollCallback for completePositionSeek, and the other case adds a
 * DlnaRetryAction with reason "timeout".
 */
package app.dlna;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

import poll.TransportPollCallback;

public final class TransportTimeoutTask implements Runnable {
    public final int which;
    public final DlnaPlaybackSession session;
    public final long pollToken;
    public final AtomicBoolean fired;
    public final Ref.ObjectRef timeout;

    /**
     * This constructor, with pollToken before fired, sets which to 0.
     */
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
                    DlnaPlaybackSession.completePositionSeek(this.fired, session, this.timeout, token, callback);
                    return;
                }
            default:
                // The transport query got no reply in time: the first of reply and timeout wins,
                // and the timeout counts as a failed poll.
                DlnaPlaybackSession.completeTransportSeek(this.fired, this.session, this.timeout, this.pollToken,
                        new DlnaRetryAction(this.pollToken, this.session, "timeout"));
                return;
        }
    }

    /**
     * Putting pollToken last selects which 1, the timeout branch.
     */
    public TransportTimeoutTask(DlnaPlaybackSession session, AtomicBoolean fired, Ref.ObjectRef timeout, long pollToken) {
        this.which = 1;
        this.session = session;
        this.fired = fired;
        this.timeout = timeout;
        this.pollToken = pollToken;
    }
}
