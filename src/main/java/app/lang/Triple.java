/*
 * Holds a surface, a size and a float array as one value object, with equality, hashing and text
 * built from the three fields.
 */
package app.lang;

import android.util.Size;
import android.view.Surface;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Triple implements Serializable {
    public final Object surface;
    public final Object size;
    public final float[] matrix;

    /**
     * matrix is accepted as Object and cast here, so any non-null argument that is not a float[]
     * fails with ClassCastException at construction.
     */
    public Triple(Surface surface, Size size, Object matrix) {
        this.surface = surface;
        this.size = size;
        this.matrix = (float[]) matrix;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Triple)) {
            return false;
        }

        Triple t = (Triple) other;

        return Intrinsics.areEqual(surface, t.surface) && Intrinsics.areEqual(size, t.size) && matrix.equals(t.matrix);
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with the usual 31 multiplier, with a null surface or size
        // contributing 0.
        return ((((surface == null ? 0 : surface.hashCode()) * 31) + (size == null ? 0 : size.hashCode())) * 31) + matrix.hashCode();
    }

    @Override
    public final String toString() {
        return "(" + surface + ", " + size + ", " + matrix + ")";
    }
}
