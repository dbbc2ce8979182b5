// Stand-in for DLNA-Cast's DeviceControl / AvTransportServiceAction under the app's method names (renamed renderer.PlaybackControl):
// load = setAVTransportURI (with the app's MIME argument), prepare = stop before a deferred load, submit/resume = play,
// request = getTransportInfo, requestPositionInfo = getPositionInfo. The same interface also stands under the names
// p6.PlaybackControl, app.playback.PlaybackControl, playback.BasePlaybackControl and playback.PlaybackControl (the fullest one,
// which extends all of them).
package renderer;

import app.upnp.UpnpCallback;

public interface PlaybackControl {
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
