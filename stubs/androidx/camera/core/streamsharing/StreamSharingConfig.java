// Stand-in for androidx.camera.core.streamsharing.StreamSharingConfig (camera-core).
package androidx.camera.core.streamsharing;

public final class StreamSharingConfig extends app.media.ConfigBuilder {
    public StreamSharingConfig(app.media.ImmutableOptions options) {
        super(options);
    }
}
