// Stand-in for androidx.camera.core.impl.ImageCaptureConfig (camera-core).
package androidx.camera.core.impl;

import app.media.ConfigBuilder;
import app.media.ImmutableOptions;

public final class ImageCaptureConfig extends ConfigBuilder {
    public ImageCaptureConfig(ImmutableOptions options) {
        super(options);
    }
}
