// Stand-in for camera-pipe's holder of the CameraPipe (renamed v.p1_2; a = CameraPipe).
package v;

public class p1_2 {
    public y.x_2 a;
}
