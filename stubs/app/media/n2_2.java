// Stand-in for androidx.camera.core.impl.SurfaceConfig's default stream-use-case holder (renamed app.media.n2_2; e).
package app.media;

public final class n2_2 {
    public static final i2_2 e = new i2_2(0);
}
