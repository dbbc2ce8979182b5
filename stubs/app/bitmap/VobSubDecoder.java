// Stand-in for androidx.media3.extractor.text.vobsub.VobsubParser (renamed app.bitmap.VobSubDecoder); the plain form emits no cues.
package app.bitmap;

public final class VobSubDecoder implements x4.m_2 {
    public final java.util.List initializationData;

    public VobSubDecoder(java.util.List initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
