// Stand-in for an unidentified library state object (renamed state.ControllerState; only constructed).
package state;

public final class ControllerState {
}
