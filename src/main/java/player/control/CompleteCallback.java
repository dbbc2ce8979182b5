package player.control;

/**
 * Listener type of CompleteView.setCallback, whose setter keeps nothing.
 */
public interface CompleteCallback {
}
