// Stand-in for androidx.camera.core.impl.SurfaceConfig's stream-use-case type (renamed app.media.i2_2).
package app.media;

public final class i2_2 {
    public final long value;

    public i2_2(long value) {
        this.value = value;
    }
}
