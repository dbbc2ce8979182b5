// Stand-in for camera-pipe's CameraGraph implementation (renamed c0.b_2).
package c0;

public class b_2 {
    public final Object config;
    public final Object id;

    public b_2(Object config, Object id) {
        this.config = config;
        this.id = id;
    }
}
