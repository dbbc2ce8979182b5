/*
 * Immutable pair of a string key and an int mode, usable as a map or set key: equality compares
 * both fields, the hash combines them, and toString prints them labelled Entry.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class KeyModePair {
    public final String key;
    public final int mode;

    public KeyModePair(String key, int mode) {
        this.key = key;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyModePair)) return false;
        KeyModePair other = (KeyModePair) o;
        if (!Intrinsics.areEqual(key, other.key)) return false;
        return mode == other.mode;
    }

    @Override
    public int hashCode() {
        // Example: key "a" (hash 97) with mode 2 gives 97 * 31 + 2 = 3009.
        return Integer.hashCode(mode) + key.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Entry(key=" + key + ", mode=" + mode + ")";
    }
}
