// Stand-in for camera-pipe's camera open retry/timeout setting (renamed i6.c_2; ctor(value)).
package i6;

public final class c_2 {
    public final int a;

    public c_2(int value) {
        this.a = value;
    }
}
