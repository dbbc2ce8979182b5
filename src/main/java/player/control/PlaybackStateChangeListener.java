package player.control;

/**
 * Listener type of VodControlView.setOnPlaybackStateChangeListener, whose setter keeps nothing.
 */
public interface PlaybackStateChangeListener {
}
