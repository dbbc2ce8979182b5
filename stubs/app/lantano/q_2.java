// Stand-in for androidx.camera.core.CameraSelector (renamed app.lantano.q_2; c = DEFAULT_BACK_CAMERA).
package app.lantano;

public final class q_2 {
    public static final q_2 c = new q_2(1);

    public final int lensFacing;

    public q_2(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
