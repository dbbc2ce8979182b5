package player.control;

/**
 * Listener type of VodControlView.setOnProgressChangeListener, whose setter keeps nothing.
 */
public interface ProgressChangeListener {
}
