// Stand-in for camera-pipe's camera open result (renamed z.g2_2; a = the virtual camera, null on failure, whose u = its
// state flow).
package z;

public final class g2_2 {
    public final VirtualCamera a;

    public g2_2(VirtualCamera camera) {
        this.a = camera;
    }

    public static final class VirtualCamera {
        public Object u;
    }
}
