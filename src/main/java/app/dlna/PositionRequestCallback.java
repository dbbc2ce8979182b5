/*
 * Routes the success or failure reply of one UPnP poll query into DlnaPlaybackSession's completion
 * methods, together with the coroutine object that handles that outcome. Kind 0, the position
 * query, goes through completePositionSeek, and any other kind goes through completeTransportSeek.
 * Every call passes the shared fired flag, the timeout reference and the generation, so reply and
 * timeout settle through the same path.
 */
package app.dlna;

import java.util.concurrent.atomic.AtomicBoolean;

import app.upnp.UpnpCallback;

import kotlin.jvm.internal.Ref;

import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

/**
 * Result of one poll query: kind 0 GetPositionInfo, kind 1 GetTransportInfo. The reply and the
 * query's timeout share fired and timeout, so only the first of them is handled.
 */
public final class PositionRequestCallback implements UpnpCallback {
    public final DlnaPlaybackSession session;
    public final long generation;
    public final playback.PlaybackControl control;
    public final AtomicBoolean fired;
    public final Ref.ObjectRef timeout;
    public final int kind;

    public PositionRequestCallback(DlnaPlaybackSession session, long generation, playback.PlaybackControl control,
            AtomicBoolean fired, Ref.ObjectRef timeout, int kind) {
        this.session = session;
        this.generation = generation;
        this.control = control;
        this.fired = fired;
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public void c(Object result) {
        // Only kind 0 is the position query; every other kind is treated as the transport query,
        // and its result is cast to TransportInfo.
        if (kind == 0) {
            DlnaPlaybackSession.completePositionSeek(fired, session, timeout, generation,
                    new CastBranchCoroutine(session, generation, (PositionInfo) result, control));
        } else {
            DlnaPlaybackSession.completeTransportSeek(fired, session, timeout, generation,
                    new TransportStateCoroutine(session, (TransportInfo) result, generation, control));
        }
    }

    @Override
    public void r(String message) {
        // A null failure message is passed on as the empty string, so the failure handlers always
        // get a non-null text.
        String text = message != null ? message : "";
        if (kind == 0) {
            DlnaPlaybackSession.completePositionSeek(fired, session, timeout, generation,
                    new CameraCapabilityCoroutine(generation, session, text));
        } else {
            DlnaPlaybackSession.completeTransportSeek(fired, session, timeout, generation,
                    new DlnaRetryAction(generation, session, text));
        }
    }
}
