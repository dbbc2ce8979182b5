package poll;

import app.dlna.CameraCapabilityCoroutine;
import app.dlna.DlnaPlaybackSession;

/** Runs when a position query got no reply in time: counted like a failed position query. */
public final class TransportPollCallback implements kotlin.jvm.functions.Function0 {
    public final DlnaPlaybackSession session;
    public final long generation;

    public TransportPollCallback(DlnaPlaybackSession session, long generation) {
        this.session = session;
        this.generation = generation;
    }

    @Override
    public Object invoke() {
        return new CameraCapabilityCoroutine(generation, session, "timeout").invoke();
    }
}
