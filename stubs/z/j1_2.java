// Stand-in for camera-pipe's CameraStateOpen (renamed z.j1_2; a = the opened camera device).
package z;

public final class j1_2 {
    public final Object a;

    public j1_2(Object device) {
        this.a = device;
    }
}
