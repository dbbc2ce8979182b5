// Stand-in for camera-pipe's CameraPipe factory (renamed y.y_2; a(config) = create).
package y;

public final class y_2 {
    public static x_2 a(u_2 config) {
        return new x_2(config);
    }
}
