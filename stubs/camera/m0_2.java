// Stand-in for androidx.camera.camera2.internal.ZslControlImpl (renamed camera.m0_2; c = the image ring buffer).
package camera;

public class m0_2 {
    public l8.a_2 c;
}
