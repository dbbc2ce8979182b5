// Stand-in for androidx.camera.core.streamsharing.StreamSharingConfig (renamed app.camera.StreamSharingConfig).
package app.camera;

public final class StreamSharingConfig extends app.media.ConfigBuilder {
    public StreamSharingConfig(app.media.ImmutableOptions options) {
        super(options);
    }
}
