// Stand-in for androidx.media3.extractor.CeaUtil (renamed a4.b_2; c/d = consume SEI / cc_data into the caption outputs).
// The plain form drops the caption data (no caption track is decoded).
package a4;

public final class b_2 {
    private b_2() {
    }

    public static void c(long presentationTimeUs, v2.s_2 data, o0_2[] outputs) {
    }

    public static void d(long presentationTimeUs, v2.s_2 data, o0_2[] outputs) {
    }
}
