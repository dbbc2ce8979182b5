// Stand-in for androidx.media3.extractor.text.dvb.DvbParser (renamed z4.DvbSubDecoder); the plain form emits no cues.
package z4;

public final class DvbSubDecoder implements x4.m_2 {
    public final java.util.List initializationData;

    public DvbSubDecoder(java.util.List initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
