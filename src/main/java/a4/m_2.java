package a4;

/**
 * The host's "monitor": an R8 kind holder (kind 1) that the host builds but never reads; kept so
 * the host's field stays as recovered.
 */
public final class m_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }
}
