// Stand-in for DLNA-Cast's ServiceActionCallback under the names onComplete/onFailure (renamed app.playback.PlaybackCallback); it
// is the same callback as app.upnp.UpnpCallback, whose c/r hand on to these.
package app.playback;

public interface PlaybackCallback extends app.upnp.UpnpCallback {
    void onComplete(Object result);

    void onFailure(String reason);

    @Override
    default void c(Object result) {
        onComplete(result);
    }

    @Override
    default void r(String message) {
        onFailure(message);
    }
}
