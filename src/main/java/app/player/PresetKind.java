/*
 * Two preset kinds, plus one PlayerHelper held statically by the enum.
 */
package app.player;

public enum PresetKind {
    PRESET_HYDRATE,
    USER_SAVE;

    public static final PlayerHelper presetStore = new PlayerHelper(0);
}
