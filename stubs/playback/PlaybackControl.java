// Stand-in for DLNA-Cast's DeviceControl under the app's method names (renamed playback.PlaybackControl): the fullest of its names,
// so that a control held under it can be handed on under every other name. Like the library's DeviceControl, it is also an
// AvTransportServiceAction (app.upnp.BasePlaybackControl, the library method names).
package playback;

public interface PlaybackControl extends BasePlaybackControl, p6.PlaybackControl, app.playback.PlaybackControl,
        app.upnp.BasePlaybackControl {
}
