// Stand-in for camera-pipe's camera open-retry timeout config (renamed b0.f_2; ctor(timeout ms)).
package b0;

public final class f_2 {
    public final long a;

    public f_2(long timeoutMs) {
        this.a = timeoutMs;
    }
}
