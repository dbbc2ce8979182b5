// Stand-in for a library state holder refreshed from a posted runnable (renamed state.StateController; unclear library).
package state;

public class StateController {
    public boolean refreshed;

    public void refresh(boolean force) {
        refreshed = true;
    }
}
