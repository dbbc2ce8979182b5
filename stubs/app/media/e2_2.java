// Stand-in for a CameraX support check read by the camera graph config (renamed app.media.e2_2; c() = supported).
package app.media;

public class e2_2 {
    public boolean c() {
        return false;
    }
}
