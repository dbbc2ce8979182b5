// Stand-in for camera-pipe's camera state holder (renamed z.z2_2; b = completion deferred).
package z;

public class z2_2 {
    public final da.p_2 b = new da.p_2();
}
