// Stand-in for camera-pipe's holder of the CameraPipe (renamed v.p1_2; a = CameraPipe, k = lock, w = its running jobs).
package v;

public class p1_2 {
    public y.x_2 a;
    public final Object k = new Object();
    public final java.util.Set w = new java.util.LinkedHashSet();
}
