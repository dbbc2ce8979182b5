// Stand-in for an OkHttp builder default that ServiceFactory(7) sets (renamed app.network.RequestHeaders; which
// default is unclear, so DEFAULT carries no settings).
package app.network;

public final class RequestHeaders {
    public static final RequestHeaders DEFAULT = new RequestHeaders();
}
