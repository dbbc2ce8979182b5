// Stand-in for camera-pipe's RequestCloseAll (renamed z.y2_2; a = completion deferred).
package z;

public final class y2_2 implements f1_2 {
    public final da.p_2 a = new da.p_2();
}
