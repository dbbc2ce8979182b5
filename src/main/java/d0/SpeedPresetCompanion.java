package d0;

/**
 * The companion object of app.danmaku.SpeedPreset; it has no members.
 */
public final class SpeedPresetCompanion {
}
