// Stand-in for androidx.camera.core.CameraXConfig.Builder (renamed f0.v_2; b = MutableOptionsBundle).
package f0;

public final class v_2 {
    public final int kind;
    public final app.media.MutableOptions b = app.media.MutableOptions.create();

    public v_2(int kind) {
        this.kind = kind;
    }
}
