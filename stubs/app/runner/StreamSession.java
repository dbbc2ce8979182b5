// Stand-in for androidx.camera.view.PreviewStreamStateObserver (renamed app.runner.StreamSession).
package app.runner;

public final class StreamSession {
    public final Object surfaceInfo;
    public final Object streamConfig;
    public final Object implementation;

    public StreamSession(Object surfaceInfo, Object streamConfig, Object implementation) {
        this.surfaceInfo = surfaceInfo;
        this.streamConfig = streamConfig;
        this.implementation = implementation;
    }
}
