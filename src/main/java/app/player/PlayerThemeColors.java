package app.player;

/**
 * The colours of a PlayerTheme that the danmaku settings popup paints with.
 */
public final class PlayerThemeColors {
    public final int panel;
    public final int border;
    public final int mutedText;
    public final int text;
    public final int accent;
    public final int selectedSurface;

    public PlayerThemeColors(PlayerTheme theme) {
        this.panel = theme.panel;
        this.border = theme.border;
        this.mutedText = theme.mutedText;
        this.text = theme.text;
        this.accent = theme.accent;
        this.selectedSurface = theme.selectedSurface;
    }
}
