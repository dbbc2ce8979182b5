// Stand-in for androidx.camera.core.impl.SurfaceConfig's stream-use-case type (renamed app.media.i2_2; s = value).
package app.media;

public final class i2_2 {
    public final long value;
    public final long s;

    public i2_2(long value) {
        this.value = value;
        this.s = value;
    }
}
