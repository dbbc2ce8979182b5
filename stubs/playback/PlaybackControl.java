// Stand-in for DLNA-Cast's DeviceControl / AvTransportServiceAction under the app's method names (renamed playback.PlaybackControl):
// load = setAVTransportURI (with the app's MIME argument), prepare = stop before a deferred load, submit/resume = play,
// request = getTransportInfo, requestPositionInfo = getPositionInfo. Like the library's DeviceControl, it is also an
// AvTransportServiceAction (app.upnp.BasePlaybackControl, the library method names).
package playback;

import app.upnp.UpnpCallback;

public interface PlaybackControl extends app.upnp.BasePlaybackControl {
    void load(String url, String title, UpnpCallback callback, String mimeType);

    void prepare(UpnpCallback callback);

    void submit(UpnpCallback callback);

    void resume(UpnpCallback callback);

    void pause(UpnpCallback callback);

    void stop(UpnpCallback callback);

    void seek(long positionMs, UpnpCallback callback);

    void request(UpnpCallback callback);

    void requestPositionInfo(UpnpCallback callback);
}
