// Stand-in for androidx.media3.extractor.text.ssa.SsaParser (renamed b5.SsaDecoder); the plain form emits no cues.
package b5;

public final class SsaDecoder implements x4.m_2 {
    public final java.util.List initializationData;

    public SsaDecoder(java.util.List initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
