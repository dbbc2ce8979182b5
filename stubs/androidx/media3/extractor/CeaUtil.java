// Stand-in for androidx.media3.extractor.CeaUtil (media3-extractor; c/d = consume SEI / cc_data into the caption outputs).
// The plain form drops the caption data (no caption track is decoded).
package androidx.media3.extractor;

import a4.o0_2;

public final class CeaUtil {
    private CeaUtil() {
    }

    public static void c(long presentationTimeUs, v2.s_2 data, o0_2[] outputs) {
    }

    public static void d(long presentationTimeUs, v2.s_2 data, o0_2[] outputs) {
    }
}
