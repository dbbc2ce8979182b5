/*
 * Immutable value that pairs a list of addresses with two millisecond times. Equality, hashing and
 * text form all use the three fields together.
 */
package app.network;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z.g_2;

public final class CacheEntry {
    public final List addresses;
    public final long freshUntilMs;
    public final long staleUntilMs;

    public CacheEntry(AbstractList addresses, long freshUntilMs, long staleUntilMs) {
        // The given list is stored itself and must not be null.
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        this.addresses = addresses;
        this.freshUntilMs = freshUntilMs;
        this.staleUntilMs = staleUntilMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        // Entries are equal only if the address lists are equal element by element in order and
        // both times match.
        return Intrinsics.areEqual(this.addresses, cacheEntry.addresses) && this.freshUntilMs == cacheEntry.freshUntilMs && this.staleUntilMs == cacheEntry.staleUntilMs;
    }

    @Override
    public final int hashCode() {
        // Mixes all three fields, so equal entries always get equal hashes.
        return Long.hashCode(this.staleUntilMs) + g_2.a(this.addresses.hashCode() * 31, 31, this.freshUntilMs);
    }

    @Override
    public final String toString() {
        return "CacheEntry(addresses=" + this.addresses + ", freshUntilMs=" + this.freshUntilMs + ", staleUntilMs=" + this.staleUntilMs + ")";
    }
}
