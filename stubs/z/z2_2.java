// Stand-in for camera-pipe's camera state holder / RequestCloseById (renamed z.z2_2; a = camera id, b = completion deferred).
package z;

public class z2_2 implements f1_2 {
    public String a;
    public final da.p_2 b = new da.p_2();
}
