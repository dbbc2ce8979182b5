package app.player;

/**
 * The player view as the activity's progress tick reads it: the position up to which media is
 * buffered, in milliseconds.
 */
public interface PlaybackView {
    long getBufferedPosition();
}
