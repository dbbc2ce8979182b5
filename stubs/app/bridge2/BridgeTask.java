// Stand-in for a CameraX R8-merged future resolver (renamed app.bridge2.BridgeTask; kind 4 = tell the
// CameraPresenceProvider listener to refresh; the plain camera has nothing to refresh, so it completes at once).
package app.bridge2;

public final class BridgeTask implements k1.i {
    public final int kind;
    public final Object target;

    public BridgeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object w(k1.h_2 completer) {
        completer.a(null);
        return "CameraPresenceProvider refresh";
    }
}
