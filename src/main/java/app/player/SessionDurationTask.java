/*
 * Timed task whose start position is read from the session on every call, not fixed at
 * construction.
 */
package app.player;

import app.media.core.TimedTask;

public final class SessionDurationTask extends TimedTask {
    public final NativePlayerActivity session;

    public SessionDurationTask(NativePlayerActivity session) {
        this.session = session;
    }

    @Override
    public final long getStartPositionMs() {
        return this.session.startPositionMs;
    }
}
