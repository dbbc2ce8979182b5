/*
 * Immutable value record of five longs: start and size for the photo and for the video, plus the
 * photo's presentation time in microseconds. equals, hashCode and toString each cover all five
 * fields.
 */
package media.metadata;

import com.google.common.primitives.Longs;

import s2.c0_2;

/**
 * Stores motion photo metadata.
 */
public final class MotionPhotoMetadata implements c0_2 {

    public final long photoStartPosition;
    public final long photoSize;

    public final long videoStartPosition;

    public final long videoSize;
    public final long photoPresentationTimestampUs;

    /**
     * Creates motion photo metadata.
     */
    public MotionPhotoMetadata(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && MotionPhotoMetadata.class == obj.getClass()) {
            MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
            return this.photoStartPosition == other.photoStartPosition
                    && this.photoSize == other.photoSize
                    && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs
                    && this.videoStartPosition == other.videoStartPosition
                    && this.videoSize == other.videoSize;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Chains 17 and 31 over the five fields in the same order equals compares them.
        // Longs.hashCode folds each long as (int) (v ^ (v >>> 32)).
        int result = 17;
        result = 31 * result + Longs.hashCode(this.photoStartPosition);
        result = 31 * result + Longs.hashCode(this.photoSize);
        result = 31 * result + Longs.hashCode(this.photoPresentationTimestampUs);
        result = 31 * result + Longs.hashCode(this.videoStartPosition);
        result = 31 * result + Longs.hashCode(this.videoSize);
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order, with the timestamp third.
        return "Motion photo metadata: photoStartPosition="
                + this.photoStartPosition
                + ", photoSize="
                + this.photoSize
                + ", photoPresentationTimestampUs="
                + this.photoPresentationTimestampUs
                + ", videoStartPosition="
                + this.videoStartPosition
                + ", videoSize="
                + this.videoSize;
    }
}
