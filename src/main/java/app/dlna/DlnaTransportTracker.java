/*
 * Holds a CastSessionState whose identifiers start as empty strings, and a SnapshotCache of
 * TokenEntry records keyed by session id and command id. markCompleted and markRetryableFailure
 * look up the entry and change it only when the stored token equals the given one. Both stamp the
 * entry with the cache's clock while holding the cache's lock. shouldExecute asks only the session
 * state whether it matches the token and never reads the cache.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

public final class DlnaTransportTracker {
    public final CastSessionState state;
    public final SnapshotCache registry;

    public DlnaTransportTracker() {
        CastSessionState castSessionState = new CastSessionState();
        castSessionState.sessionId = "";
        castSessionState.operationId = "";
        castSessionState.commandId = "";
        this.state = castSessionState;
        this.registry = new SnapshotCache();
    }

    public final void markCompleted(DlnaCommandToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (this.registry) {
            TokenEntry registry = (TokenEntry) this.registry.entries.get(SnapshotCache.compositeKey(token.sessionId, token.commandId));

            // A missing entry, or one holding a different token under the same ids, is left
            // unchanged, so only the token that is actually stored can update its entry.
            if (registry == null || !registry.token.equals(token))
                return;

            // State and timestamp change together inside the lock, so another thread locking the
            // same cache sees both or neither.
            registry.state = TokenState.COMPLETED;
            registry.updatedAtMs = ((Number) this.registry.clock.invoke()).longValue();
        }
    }

    public final void markRetryableFailure(DlnaCommandToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (this.registry) {
            TokenEntry tokenRegistry = (TokenEntry) this.registry.entries.get(SnapshotCache.compositeKey(token.sessionId, token.commandId));
            if (tokenRegistry == null || !tokenRegistry.token.equals(token))
                return;
            tokenRegistry.state = TokenState.RETRYABLE_FAILURE;
            tokenRegistry.updatedAtMs = ((Number) this.registry.clock.invoke()).longValue();
        }
    }

    public final boolean shouldExecute(DlnaCommandToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return state.matches(token);
    }
}
