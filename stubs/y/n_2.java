// Stand-in for camera-pipe's CameraGraphId (renamed y.n_2; b = the shared counter).
package y;

public final class n_2 {
    public static final ca.b_2 b = new ca.b_2(0);

    public final String a;

    public n_2(String name) {
        this.a = name;
    }
}
