/*
 * Immutable record of one thumbnail presentation time in microseconds. It is compared, hashed and
 * printed by that single value.
 */
package media.metadata;

import com.google.common.primitives.Longs;

import s2.c0_2;

/**
 * Stores thumbnail metadata.
 */
public final class ThumbnailMetadata implements c0_2 {

    public final long presentationTimeUs;

    /**
     * Creates thumbnail metadata.
     */
    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && ThumbnailMetadata.class == obj.getClass()) {
            ThumbnailMetadata other = (ThumbnailMetadata) obj;
            return this.presentationTimeUs == other.presentationTimeUs;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For a time of 0 the hash is 31 * 17 = 527.
        int result = 17;
        result = 31 * result + Longs.hashCode(this.presentationTimeUs);
        return result;
    }

    @Override
    public String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
