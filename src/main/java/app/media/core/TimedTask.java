package app.media.core;

/**
 * Progress manager that starts playback at the position its subclass gives, read on each start.
 */
public abstract class TimedTask extends DurationProvider {
    public abstract long getStartPositionMs();

    @Override
    public long durationMillis() {
        return getStartPositionMs();
    }
}
