/*
 * Supplies a DurationProvider whose durationMillis returns the constant given at construction,
 * unchanged.
 */
package app.player;

import app.media.core.DurationProvider;

public final class FixedDurationProvider extends DurationProvider {
    public final long millis;

    public FixedDurationProvider(long millis) {
        this.millis = millis;
    }

    @Override
    public final long durationMillis() {
        return millis;
    }
}
