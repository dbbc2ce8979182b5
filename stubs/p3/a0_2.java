// Stand-in for a Media3 offline/preload helper built with an int (renamed p3.a0_2; role unclear, only constructed).
package p3;

public final class a0_2 {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }
}
