/*
 * Immutable box of four integer edge offsets with value semantics: equality requires all four
 * sides to match, the hash folds every side together through MiscUtils.hashCombine, and toString
 * names each side.
 */
package app.bridge2;

import app.display.MiscUtils;

public final class CssInsets {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Arguments run top, right, bottom, left, which is CSS shorthand order rather than the order
     * the fields are declared in.
     */
    public CssInsets(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CssInsets)) {
            return false;
        }
        CssInsets that = (CssInsets) other;
        if (this.top != that.top || this.right != that.right || this.bottom != that.bottom || this.left != that.left) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds inward from top: top times 31 is combined with right, then with bottom, and left
        // is added last.
        return Integer.hashCode(this.left) + MiscUtils.hashCombine(this.bottom, MiscUtils.hashCombine(this.right, Integer.hashCode(this.top) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int i10 = this.top;
        int i11 = this.right;
        int i12 = this.bottom;
        int i13 = this.left;
        StringBuilder sbM5 = MiscUtils.buildMixedString("CssInsets(top=", i10, ", right=", i11, ", bottom=");
        sbM5.append(i12);
        sbM5.append(", left=");
        sbM5.append(i13);
        sbM5.append(")");
        return sbM5.toString();
    }
}
