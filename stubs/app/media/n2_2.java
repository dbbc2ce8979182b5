// Stand-in for androidx.camera.core.impl.SurfaceConfig's default stream-use-case holder (renamed app.media.n2_2; e); also SurfaceConfig (c = streamUseCase).
package app.media;

public final class n2_2 {
    public static final i2_2 e = new i2_2(0);
    /** SurfaceConfig's streamUseCase, as the stream-use-case check reads it. */
    public i2_2 c = e;
}
