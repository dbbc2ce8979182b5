// Stand-in for the SurfaceOutput close listener of DefaultSurfaceProcessor (renamed effects.SurfaceCallback).
package effects;

public final class SurfaceCallback {
    public final Object owner;
    public final Object output;
    public final int kind;

    public SurfaceCallback(Object owner, Object output, int kind) {
        this.owner = owner;
        this.output = output;
        this.kind = kind;
    }
}
