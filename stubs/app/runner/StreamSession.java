// Stand-in for androidx.camera.view.PreviewStreamStateObserver (renamed app.runner.StreamSession; connection = the
// PreviewViewImplementation, updateMode = updatePreviewStreamState).
package app.runner;

public final class StreamSession {
    public final Object surfaceInfo;
    public final Object streamConfig;
    public final Object implementation;
    public final preview.PreviewImpl connection;
    public volatile StreamMode mode = StreamMode.IDLE;

    public StreamSession(Object surfaceInfo, Object streamConfig, Object implementation) {
        this.surfaceInfo = surfaceInfo;
        this.streamConfig = streamConfig;
        this.implementation = implementation;
        this.connection = implementation instanceof preview.PreviewImpl ? (preview.PreviewImpl) implementation : null;
    }

    /**
     * Only records the state here, while CameraX's observer also posts the change to its
     * stream-state LiveData.
     */
    public void updateMode(StreamMode mode) {
        this.mode = mode;
    }
}
