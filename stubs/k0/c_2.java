// Stand-in for CameraX's surface-termination FutureCallback lambda (renamed k0.c_2; ctor(target, kind)): on completion
// the target output is closed.
package k0;

public final class c_2 implements q0.c_2 {
    public final f0.q1_2 target;
    public final int kind;

    public c_2(f0.q1_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void c(Object value) {
        if (target != null) {
            target.close();
        }
    }

    @Override
    public void x(Throwable error) {
        if (target != null) {
            target.close();
        }
    }
}
