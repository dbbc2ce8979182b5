/*
 * Handles a transport-info reply for a DLNA playback session. It always marks seeking allowed and
 * forwards any non-null transport state, but the rest runs only while the request id is still
 * current: with no position or seek work pending it starts a position query guarded by an 8000 ms
 * timeout, otherwise it just marks the session loaded. It then resets the failure count and
 * schedules the next poll in 1500 ms.
 */
package app.dlna;

import java.util.concurrent.atomic.AtomicBoolean;

import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public final class TransportStateCoroutine implements kotlin.jvm.functions.Function0 {
    public final playback.PlaybackControl callback;
    public final long requestId;
    public final DlnaPlaybackSession session;
    public final TransportInfo transportInfo;

    @Override
    public final Object invoke() {
        Boolean trueValue = Boolean.TRUE;
        DlnaPlaybackSession dlnaPlaybackSession = this.session;
        dlnaPlaybackSession.seekAllowed = trueValue;
        TransportState currentTransportState = this.transportInfo.getCurrentTransportState();
        if (currentTransportState != null) {
            dlnaPlaybackSession.positionCallback.invoke(currentTransportState);
        }
        long j = this.requestId;
        if (dlnaPlaybackSession.isCurrent(j)) {
            if (!dlnaPlaybackSession.isCurrent(j) || dlnaPlaybackSession.positionPending || dlnaPlaybackSession.seekPending) {
                if (!dlnaPlaybackSession.hasLoaded) {
                    dlnaPlaybackSession.hasLoaded = true;
                    dlnaPlaybackSession.generation.get();
                }
            } else {
                if (!dlnaPlaybackSession.hasLoaded) {
                    dlnaPlaybackSession.hasLoaded = true;
                }
                // Setting positionPending before the request means a later reply for the same id
                // takes the other branch instead of starting a second query.
                dlnaPlaybackSession.positionPending = true;
                // The timeout task and the position callback get the same AtomicBoolean and the
                // same ObjectRef, which holds the timeout task itself.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
                TransportTimeoutTask transportTimeoutTask = new TransportTimeoutTask(dlnaPlaybackSession, j, atomicBoolean, objectRef);
                objectRef.element = transportTimeoutTask;
                dlnaPlaybackSession.positionTimeoutRunnable = transportTimeoutTask;
                dlnaPlaybackSession.handler.postDelayed(transportTimeoutTask, 8000L);
                playback.PlaybackControl playbackControl = this.callback;
                playbackControl.requestPositionInfo(new PositionRequestCallback(dlnaPlaybackSession, j, playbackControl, atomicBoolean, objectRef, 0));
            }
            dlnaPlaybackSession.retryPolicy.failures = 0;
            dlnaPlaybackSession.schedulePoll(j, 1500L);
        }
        return kotlin.Unit.INSTANCE;
    }

    public TransportStateCoroutine(DlnaPlaybackSession dlnaPlaybackSession, TransportInfo transportInfo, long j, playback.PlaybackControl playbackControl) {
        this.session = dlnaPlaybackSession;
        this.transportInfo = transportInfo;
        this.requestId = j;
        this.callback = playbackControl;
    }
}
