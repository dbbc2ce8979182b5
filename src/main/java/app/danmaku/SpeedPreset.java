package app.danmaku;

import d0.SpeedPresetCompanion;

public enum SpeedPreset {
    CONSERVATIVE("conservative", 0.85f, 3.2f),
    BALANCED("balanced", 1.0f, 4.2f),
    HIGH("high", 1.15f, 5.2f);

    public static final SpeedPresetCompanion Companion = new SpeedPresetCompanion();
    public final float durationSeconds;
    public final float factor;

    /**
     * key is accepted but not stored; only factor and durationSeconds are kept.
     */
    private SpeedPreset(String key, float factor, float durationSeconds) {
        this.factor = factor;
        this.durationSeconds = durationSeconds;
    }
}
