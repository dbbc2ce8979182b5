// Stand-in for an R8-merged Runnable lambda (renamed a0.j_2; ctor(kind, target); kind 14 = tell the audio sink listener of a release).
package a0;

public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
