// Stand-in for camera-pipe's camera request message (renamed z.x2_2; ctor(activeCamera)).
package z;

public final class x2_2 implements f1_2 {
    public final a_2 a;

    public x2_2(a_2 activeCamera) {
        this.a = activeCamera;
    }
}
