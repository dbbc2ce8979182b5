// Stand-in for androidx.media3.common.MediaMetadata.Builder (renamed s2.a0_2; a = maybeSetArtworkData).
package s2;

public final class a0_2 {
    public byte[] artworkData;
    public Integer artworkDataType;

    /** Keeps the picture unless one is set already; a front cover (type 3) replaces any other type. */
    public a0_2 a(int pictureType, byte[] data) {
        if (artworkData == null || pictureType == 3 || !Integer.valueOf(3).equals(artworkDataType)) {
            artworkData = data.clone();
            artworkDataType = pictureType;
        }
        return this;
    }
}
