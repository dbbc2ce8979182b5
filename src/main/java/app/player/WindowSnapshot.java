/*
 * Immutable value holding a window's size, its four system insets and whether the status bar
 * shows. Snapshots are compared field by field, so the embedded restore check can count identical
 * layouts in a row.
 */
package app.player;

import app.display.MiscUtils;

public final class WindowSnapshot {
    public final int width;

    public final int height;

    public final int insetLeft;

    public final int insetTop;

    public final int insetRight;

    public final int insetBottom;

    public final boolean statusBarVisible;

    public WindowSnapshot(int i, int i2, int i3, int i4, int i5, int i6, boolean z) {
        this.width = i;
        this.height = i2;
        this.insetLeft = i3;
        this.insetTop = i4;
        this.insetRight = i5;
        this.insetBottom = i6;
        this.statusBarVisible = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowSnapshot)) {
            return false;
        }
        WindowSnapshot windowSnapshot = (WindowSnapshot) obj;
        if (this.width != windowSnapshot.width || this.height != windowSnapshot.height || this.insetLeft != windowSnapshot.insetLeft || this.insetTop != windowSnapshot.insetTop || this.insetRight != windowSnapshot.insetRight || this.insetBottom != windowSnapshot.insetBottom || this.statusBarVisible != windowSnapshot.statusBarVisible) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds width, height and the four insets in order through hashCombine with 31, then adds
        // the flag's hash. It uses the same fields as equals, so equal snapshots hash equally.
        return Boolean.hashCode(this.statusBarVisible) + MiscUtils.hashCombine(this.insetBottom, MiscUtils.hashCombine(this.insetRight, MiscUtils.hashCombine(this.insetTop, MiscUtils.hashCombine(this.insetLeft, MiscUtils.hashCombine(this.height, Integer.hashCode(this.width) * 31, 31), 31), 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        int i3 = this.insetLeft;
        int i4 = this.insetTop;
        int i5 = this.insetRight;
        int i6 = this.insetBottom;
        boolean z = this.statusBarVisible;
        // Builds text of the form WindowSnapshot(width=…, height=…, …, statusBarVisible=…) through
        // the MiscUtils helpers.
        StringBuilder b = MiscUtils.buildMixedString("WindowSnapshot(width=", i, ", height=", i2, ", insetLeft=");
        MiscUtils.appendMixedFields(b, i3, ", insetTop=", i4, ", insetRight=");
        MiscUtils.appendMixedFields(b, i5, ", insetBottom=", i6, ", statusBarVisible=");
        b.append(z);
        b.append(")");
        return b.toString();
    }
}
