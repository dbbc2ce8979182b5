// Stand-in for a no-op hasher (renamed v6.PassThroughHasher).
package v6;

public final class PassThroughHasher {
    public void update(byte[] data) {
    }

    public byte[] hash() {
        return new byte[0];
    }
}
