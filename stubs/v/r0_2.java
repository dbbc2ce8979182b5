// Stand-in for camera-pipe's holder whose pending job j is cleared on completion (renamed v.r0_2).
package v;

public class r0_2 {
    public Object j;
}
