// Stand-in for CameraX's shutdown resolver (renamed scanning.ShutdownTask; kind 13 = CameraX.shutdownInternal: the
// completer is set once the target has shut down; the plain camera has nothing to release).
package scanning;

public final class ShutdownTask implements k1.i {
    public final int kind;
    public final Object target;

    public ShutdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object w(k1.h_2 completer) {
        completer.a(null);
        return "CameraX shutdownInternal";
    }
}
