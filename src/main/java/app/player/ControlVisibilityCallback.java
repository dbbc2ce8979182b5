/*
 * Single-method callback interface; implementers react when onTriggered is invoked.
 */
package app.player;

public interface ControlVisibilityCallback {
    void onTriggered();
}
