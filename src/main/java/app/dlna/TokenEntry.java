/*
 * Records one command token under a fingerprint together with a mutable TokenState and update
 * time; new entries start IN_FLIGHT. equals and hashCode cover all four fields, including the
 * mutable state and updatedAtMs.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

public final class TokenEntry {
    public final String fingerprint;
    public final DlnaCommandToken token;
    /**
     * Changing state or updatedAtMs changes equals and hashCode, so an entry stored in a
     * hash-based collection must not be changed while it is stored there.
     */
    public TokenState state;
    public long updatedAtMs;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TokenEntry)) return false;
        TokenEntry entry = (TokenEntry) obj;
        if (!Intrinsics.areEqual(this.fingerprint, entry.fingerprint)) return false;
        if (!Intrinsics.areEqual(this.token, entry.token)) return false;
        if (this.state != entry.state) return false;
        if (this.updatedAtMs != entry.updatedAtMs) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws if fingerprint, token or state is null.
        int result = this.fingerprint.hashCode();
        result = result * 31 + this.token.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + Long.hashCode(this.updatedAtMs);
        return result;
    }

    @Override
    public final String toString() {
        return "Entry(fingerprint=" + this.fingerprint + ", token=" + this.token + ", state=" + this.state + ", updatedAtMs=" + this.updatedAtMs + ')';
    }

    public TokenEntry(String fingerprint, DlnaCommandToken token, long updatedAtMs) {
        super();
        this.fingerprint = fingerprint;
        this.token = token;
        this.state = TokenState.IN_FLIGHT;
        this.updatedAtMs = updatedAtMs;
    }
}
