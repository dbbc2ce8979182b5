// Stand-in for androidx.media3.extractor.ts.SeiReader (renamed h5.c0_2; c = the caption TrackOutputs).
package h5;

public final class c0_2 {
    public a4.o0_2[] c = new a4.o0_2[0];
}
