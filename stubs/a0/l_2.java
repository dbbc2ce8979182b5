// Stand-in for CameraX's R8-merged Runnable (renamed a0.l_2; kind 16 = complete the shutdownInternal completer).
package a0;

public final class l_2 implements Runnable {
    public final Object owner;
    public final k1.h_2 completer;
    public final int kind;

    public l_2(Object owner, k1.h_2 completer, int kind) {
        this.owner = owner;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.a(null);
    }
}
