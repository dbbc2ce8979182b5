// Stand-in for androidx.camera.core.CameraXConfig (renamed f0.x_2; ctor(OptionsBundle)).
package f0;

public final class x_2 {
    public final app.media.s1_2 options;

    public x_2(app.media.s1_2 options) {
        this.options = options;
    }
}
