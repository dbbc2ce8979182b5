// Stand-in for DLNA-Cast's EmptyDeviceControl (renamed playback.NullPlaybackControl): a control that does nothing.
package playback;

import app.upnp.UpnpCallback;

public final class NullPlaybackControl implements PlaybackControl {
    public static final NullPlaybackControl INSTANCE = new NullPlaybackControl();

    private NullPlaybackControl() {}

    @Override
    public void load(String url, String title, UpnpCallback callback, String mimeType) {}

    @Override
    public void prepare(UpnpCallback callback) {}

    @Override
    public void submit(UpnpCallback callback) {}

    @Override
    public void resume(UpnpCallback callback) {}

    @Override
    public void pause(UpnpCallback callback) {}

    @Override
    public void stop(UpnpCallback callback) {}

    @Override
    public void seek(long positionMs, UpnpCallback callback) {}

    @Override
    public void request(UpnpCallback callback) {}

    @Override
    public void requestPositionInfo(UpnpCallback callback) {}

    @Override
    public void setAVTransportURI(String uri, String title, UpnpCallback callback, String mimeType) {}

    @Override
    public void play(UpnpCallback callback) {}

    @Override
    public void getPositionInfo(UpnpCallback callback) {}

    @Override
    public void getTransportInfo(UpnpCallback callback) {}
}
