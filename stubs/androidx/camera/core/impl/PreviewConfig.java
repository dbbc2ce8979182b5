// Stand-in for androidx.camera.core.impl.PreviewConfig (camera-core).
package androidx.camera.core.impl;

import app.media.ConfigBuilder;
import app.media.ImmutableOptions;

public final class PreviewConfig extends ConfigBuilder {
    public PreviewConfig(ImmutableOptions options) {
        super(options);
    }
}
