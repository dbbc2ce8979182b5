/*
 * Holds one resolved URL; the long constructor argument is not stored.
 */
package app.player;

public final class ResolvedUrl {
    public final String url;

    public ResolvedUrl(long j, String str) {
        this.url = str;
    }
}
