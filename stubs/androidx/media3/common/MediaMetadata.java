// Stand-in for androidx.media3.common.MediaMetadata (media3-common; B = EMPTY).
package androidx.media3.common;

public final class MediaMetadata {
    public static final MediaMetadata B = new MediaMetadata();
}
