// Stand-in for camera-pipe-integration's R8-merged provider lambda (renamed a0.d_2; ctor(id, kind, a, b)).
package a0;

public final class d_2 implements dagger.internal.Provider {
    public final int id;
    public final int kind;
    public final Object a;
    public final Object b;

    public d_2(int id, int kind, Object a, Object b) {
        this.id = id;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object get() {
        return a;
    }
}
