/*
 * Wraps a DlnaCommandToken as a value whose equality, hash and text form all come from the wrapped
 * token alone, so two wrappers of equal tokens compare equal.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

public final class DuplicateToken {
    public final DlnaCommandToken token;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DuplicateToken)) return false;
        DuplicateToken token = (DuplicateToken) obj;
        if (!Intrinsics.areEqual(this.token, token.token)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null token makes this throw, although equals accepts a null token.
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return "Duplicate(token=" + this.token + ')';
    }

    public DuplicateToken(DlnaCommandToken token) {
        super();
        this.token = token;
    }
}
