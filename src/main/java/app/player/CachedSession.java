package app.player;

/**
 * A standby copy of a player session: the payload JSON kept for a later resume, under its
 * session key, until expiresAt (epoch ms).
 */
public final class CachedSession {
    public final long expiresAt;
    public final String sessionKey;
    public final String payload;

    public CachedSession(long expiresAt, String sessionKey, String payload) {
        this.expiresAt = expiresAt;
        this.sessionKey = sessionKey;
        this.payload = payload;
    }
}
