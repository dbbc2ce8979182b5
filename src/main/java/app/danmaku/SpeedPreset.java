package app.danmaku;

import d0.SpeedPresetCompanion;

public enum SpeedPreset {
    CONSERVATIVE("conservative", 0.85f, 3.2f),
    BALANCED("balanced", 1.0f, 4.2f),
    HIGH("high", 1.15f, 5.2f);

    public static final SpeedPresetCompanion Companion = new SpeedPresetCompanion();
    public final float maxRate;
    public final float factor;

    /**
     * key is accepted but not stored; only factor and maxRate are kept.
     */
    private SpeedPreset(String key, float factor, float maxRate) {
        this.factor = factor;
        this.maxRate = maxRate;
    }
}
