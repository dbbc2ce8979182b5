// Stand-in for androidx.camera.core.impl.ImageAnalysisConfig (camera-core).
package androidx.camera.core.impl;

import app.media.ConfigBuilder;
import app.media.ImmutableOptions;

public final class ImageAnalysisConfig extends ConfigBuilder {
    public ImageAnalysisConfig(ImmutableOptions options) {
        super(options);
    }
}
