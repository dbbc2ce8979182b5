// Stand-in for com.bumptech.glide.signature.ObjectKey (renamed key.ModelKey).
package key;

import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

public final class ModelKey implements com.bumptech.glide.load.Key {
    public final ObjectKey key;

    public ModelKey(Object object) {
        this.key = new ObjectKey(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && key.equals(((ModelKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
