// Stand-in for the R8-merged CameraX use-case builder (renamed app.lantano.v_2; ctor(kind), b = MutableOptionsBundle).
package app.lantano;

public final class v_2 {
    public final int kind;
    public final app.media.MutableOptions b = app.media.MutableOptions.create();

    public v_2(int kind) {
        this.kind = kind;
    }
}
