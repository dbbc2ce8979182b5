// Stand-in for androidx.media3.extractor.text.tx3g.Tx3gParser (renamed e5.Tx3gDecoder); the plain form emits no cues.
package e5;

public final class Tx3gDecoder implements x4.m_2 {
    public final java.util.List initializationData;

    public Tx3gDecoder(java.util.List initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
