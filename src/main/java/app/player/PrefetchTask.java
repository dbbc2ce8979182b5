/*
 * Timed task tied to one source key; its start position is read from the session on each call, so
 * later changes are seen.
 */
package app.player;

import util.MathUtil;
import app.media.core.TimedTask;

public final class PrefetchTask extends TimedTask {
    public final NativePlayerActivity session;
    public final String sourceKey;

    public PrefetchTask(NativePlayerActivity session, String sourceKey) {
        this.session = session;
        this.sourceKey = sourceKey;
    }

    @Override
    public final long getStartPositionMs() {
        MathUtil.fingerprint(sourceKey);
        return this.session.startPositionMs;
    }
}
