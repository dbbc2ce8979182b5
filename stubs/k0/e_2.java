// Stand-in for androidx.camera.core.impl.SurfaceConfig.create (renamed k0.e_2.b).
package k0;

public final class e_2 {
    public final app.media.m2_2 a;
    public final app.media.k2_2 b;
    public final app.media.i2_2 c;

    public e_2(app.media.m2_2 type, app.media.k2_2 size, app.media.i2_2 streamUseCase) {
        this.a = type;
        this.b = size;
        this.c = streamUseCase;
    }

    public static e_2 b(app.media.m2_2 type, app.media.k2_2 size, app.media.i2_2 streamUseCase) {
        return new e_2(type, size, streamUseCase);
    }
}
