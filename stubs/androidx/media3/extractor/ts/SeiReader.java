// Stand-in for androidx.media3.extractor.ts.SeiReader (media3-extractor; c = the caption TrackOutputs).
package androidx.media3.extractor.ts;

public final class SeiReader {
    public a4.o0_2[] c = new a4.o0_2[0];
}
