/*
 * Colour palette for the native player, holding eight packed ARGB ints for the background, panel,
 * surface, selected surface, border, accent and two text shades, with a DEFAULT instance built
 * once in the static initializer. Equality, hashing and text form cover all eight fields in
 * declaration order.
 */
package app.player;

import app.display.MiscUtils;

import android.graphics.Color;

public final class PlayerTheme {
    /**
     * DEFAULT is assigned once in the static block below, so it is ready before any other code
     * reads the class.
     */
    public static final PlayerTheme DEFAULT;
    public final int background;
    public final int panel;
    public final int surface;
    public final int selectedSurface;
    public final int border;
    public final int accent;
    public final int text;
    public final int mutedText;

    public PlayerTheme(final int background, final int panel, final int surface, final int selectedSurface, final int border, final int accent, final int text, final int mutedText) {
        this.background = background;
        this.panel = panel;
        this.surface = surface;
        this.selectedSurface = selectedSurface;
        this.border = border;
        this.accent = accent;
        this.text = text;
        this.mutedText = mutedText;
    }

    /**
     * Themes are equal only when all eight colour ints match exactly.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayerTheme)) return false;
        PlayerTheme o = (PlayerTheme) other;
        if (this.background != o.background) return false;
        if (this.panel != o.panel) return false;
        if (this.surface != o.surface) return false;
        if (this.selectedSurface != o.selectedSurface) return false;
        if (this.border != o.border) return false;
        if (this.accent != o.accent) return false;
        if (this.text != o.text) return false;
        if (this.mutedText != o.mutedText) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from background's hash times 31, folds each middle field in through
        // MiscUtils.hashCombine with multiplier 31, and adds mutedText's hash last.
        int hash = Integer.hashCode(background) * 31;
        hash = MiscUtils.hashCombine(panel, hash, 31);
        hash = MiscUtils.hashCombine(surface, hash, 31);
        hash = MiscUtils.hashCombine(selectedSurface, hash, 31);
        hash = MiscUtils.hashCombine(border, hash, 31);
        hash = MiscUtils.hashCombine(accent, hash, 31);
        hash = MiscUtils.hashCombine(text, hash, 31);
        return Integer.hashCode(mutedText) + hash;
    }

    @Override
    public final String toString() {
        // Produces text of the form NativePlayerTheme(background=…, panel=…, …, mutedText=…), with
        // the colours printed as decimal ints.
        StringBuilder sb = MiscUtils.buildMixedString("NativePlayerTheme(background=", this.background, ", panel=", this.panel, ", surface=");
        MiscUtils.appendMixedFields(sb, this.surface, ", selectedSurface=", this.selectedSurface, ", border=");
        MiscUtils.appendMixedFields(sb, this.border, ", accent=", this.accent, ", text=");
        sb.append(this.text).append(", mutedText=").append(this.mutedText).append(")");
        return sb.toString();
    }

    static {
        Object m;
        try {
            // The accent parse is wrapped in a Result-style try, so a parse failure is captured as
            // a Failure value rather than escaping the static initializer.
            m = Color.parseColor("#67E8F9");
        } catch (Throwable t) {
            m = kotlin.ResultKt.createFailure(t);
        }
        Integer fallback = Color.parseColor("#67E8F9");
        // The Failure case falls back to the separately parsed value; otherwise the parsed int is
        // unboxed through Number.
        int accent = ((Number) (m instanceof kotlin.Result.Failure ? fallback : m)).intValue();
        // The eight-digit literals carry an alpha byte before RGB, and selectedSurface is derived
        // from the accent via w1.a_2.e with 31, so it depends on the accent.
        DEFAULT = new PlayerTheme(Color.parseColor("#0B1113"), Color.parseColor("#F211191D"), Color.parseColor("#1AFFFFFF"), w1.a_2.e(accent, 31), Color.parseColor("#1FFFFFFF"), accent, Color.parseColor("#E6FFFFFF"), Color.parseColor("#8AFFFFFF"));
    }
}
