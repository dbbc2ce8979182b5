// Stand-in for androidx.camera.core.CameraXConfig (camera-core; ctor(OptionsBundle)) with its Builder.
package androidx.camera.core;

public final class CameraXConfig {
    public final app.media.s1_2 options;

    public CameraXConfig(app.media.s1_2 options) {
        this.options = options;
    }

    // CameraXConfig.Builder: b = MutableOptionsBundle.
    public static final class Builder {
        public final int kind;
        public final app.media.MutableOptions b = app.media.MutableOptions.create();

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}
