/*
 * Wraps a StreamSession as a step: apply opens the session's connection asynchronously, and
 * convert sets the session's mode to STREAMING.
 */
package app.runner;

import async.AsyncStep;
import function.SyncStep;
import com.google.common.util.concurrent.ListenableFuture;

public final class PlayerSession implements AsyncStep, SyncStep {

    public final StreamSession session;

    public PlayerSession(StreamSession session) {
        this.session = session;
    }

    @Override
    public ListenableFuture apply(Object param) {
        // The parameter is ignored; the result is the future returned by the connection's open
        // call.
        return session.connection.open();
    }

    // Switches the session into streaming mode once the previous step completed.
    @Override
    public Object convert(Object param) {
        session.updateMode(StreamMode.STREAMING);
        return null;
    }
}
