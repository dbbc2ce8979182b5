package player.control;

/**
 * Listener type of GestureControlView.setCallback, whose setter keeps nothing.
 */
public interface GestureListener {
}
