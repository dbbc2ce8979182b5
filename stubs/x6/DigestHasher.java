// Stand-in for a MessageDigest-backed hasher (renamed x6.DigestHasher).
package x6;

import java.security.MessageDigest;

public final class DigestHasher {
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    public void update(byte[] data) {
        digest.update(data);
    }

    public byte[] hash() {
        return digest.digest();
    }
}
