/*
 * Holds eight immutable color ints for the player popups. Equality and hashing cover all eight
 * fields, and the list adapter picks colors from this palette by selection state. Adding a field
 * means updating equals, hashCode and toString together.
 */
package app.player;

import app.display.MiscUtils;

public final class PlayerPopupPalette {
    public final int scrim;
    public final int panel;
    public final int surface;
    public final int selectedSurface;
    public final int border;
    /**
     * For a selected row, accent serves as the text color, the stroke color and the icon tint.
     */
    public final int accent;
    public final int text;
    public final int mutedText;

    public PlayerPopupPalette(final int scrim, final int panel, final int surface, final int selectedSurface, final int border, final int accent, final int text, final int mutedText) {
        super();
        this.scrim = scrim;
        this.panel = panel;
        this.surface = surface;
        this.selectedSurface = selectedSurface;
        this.border = border;
        this.accent = accent;
        this.text = text;
        this.mutedText = mutedText;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerPopupPalette)) {
            return false;
        }
        final PlayerPopupPalette playerPopupPalette = (PlayerPopupPalette)o;
        return this.scrim == playerPopupPalette.scrim && this.panel == playerPopupPalette.panel && this.surface == playerPopupPalette.surface && this.selectedSurface == playerPopupPalette.selectedSurface && this.border == playerPopupPalette.border && this.accent == playerPopupPalette.accent && this.text == playerPopupPalette.text && this.mutedText == playerPopupPalette.mutedText;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into the hash in declaration order, starting from scrim times 31.
        return Integer.hashCode(this.mutedText) + MiscUtils.hashCombine(this.text, MiscUtils.hashCombine(this.accent, MiscUtils.hashCombine(this.border, MiscUtils.hashCombine(this.selectedSurface, MiscUtils.hashCombine(this.surface, MiscUtils.hashCombine(this.panel, Integer.hashCode(this.scrim) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with "NativePlayerPopupPalette(", not with this class's name.
        return "NativePlayerPopupPalette(scrim=" + this.scrim + ", panel=" + this.panel + ", surface=" + this.surface + ", selectedSurface=" + this.selectedSurface + ", border=" + this.border + ", accent=" + this.accent + ", text=" + this.text + ", mutedText=" + this.mutedText + ")";
    }
}
