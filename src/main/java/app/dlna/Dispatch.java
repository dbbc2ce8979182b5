/*
 * Immutable pair of a DlnaCommandToken and a shouldExecute flag, with equals, hashCode and
 * toString based on both values. equals and hashCode call methods on token directly, so token must
 * be non-null for them to work.
 */
package app.dlna;

public final class Dispatch {
    public final DlnaCommandToken token;
    public final boolean shouldExecute;

    public Dispatch(DlnaCommandToken token, boolean shouldExecute) {
        this.token = token;
        this.shouldExecute = shouldExecute;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Dispatch)) {
            return false;
        }
        Dispatch other = (Dispatch)object;
        return this.token.equals(other.token) && this.shouldExecute == other.shouldExecute;
    }

    @Override
    public int hashCode() {
        // Example: a token hashing to 5 with shouldExecute false gives 5*31 + 1237 = 1392.
        return this.token.hashCode() * 31 + Boolean.hashCode(this.shouldExecute);
    }

    @Override
    public String toString() {
        return "Dispatch(token=" + this.token + ", shouldExecute=" + this.shouldExecute + ")";
    }
}
