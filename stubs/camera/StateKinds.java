// Stand-in for CameraX CameraX.InternalInitState ordinal lookup (indexOf: 0 uninitialized, 1 initializing, 2/3 initialized or failed, 4/5
// shutdown) (renamed camera.StateKinds).
package camera;

public final class StateKinds {
    private StateKinds() {
    }

    public static int indexOf(int state) {
        return state;
    }
}
