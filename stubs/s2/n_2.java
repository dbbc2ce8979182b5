// Stand-in for androidx.media3.common.Format.Builder (renamed s2.n_2; m = containerMimeType, n = sampleMimeType,
// s = subsampleOffsetUs).
package s2;

public final class n_2 {
    public String m;
    public String n;
    public long s = Long.MAX_VALUE;
}
