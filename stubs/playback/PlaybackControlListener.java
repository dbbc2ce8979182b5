// Stand-in for DLNA-Cast's ServiceActionCallback as the app's command listener (renamed playback.PlaybackControlListener; only the
// failure, onCommandError, is implemented by the app); the same callback as app.upnp.UpnpCallback.
package playback;

public interface PlaybackControlListener extends app.upnp.UpnpCallback {
    void onCommandError(String message);

    @Override
    default void c(Object result) {}

    @Override
    default void r(String message) {
        onCommandError(message);
    }
}
