/*
 * Holds a cast session's restore state; nextRequestId increments requestId, drops pendingUri and
 * moves state to WAITING_TARGET, returning the new id.
 */
package app.dlna;

public final class CastSession {
    public DlnaPlaybackRestoreSnapshot mediaCallbacks;
    public String pendingUri;
    public long requestId;
    public DlnaPendingRestoreTarget transportCallbacks;
    public String lastUri;
    public SessionState state;

    public final long nextRequestId() {
        long j = this.requestId + 1;
        this.requestId = j;
        this.pendingUri = null;
        this.state = SessionState.WAITING_TARGET;
        return j;
    }
}
