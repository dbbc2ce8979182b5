package app.playback;

/** Something that can be moved to a position in ms. */
public interface SeekTarget {
    void seekTo(long positionMs);
}
