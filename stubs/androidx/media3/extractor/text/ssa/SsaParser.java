// Stand-in for androidx.media3.extractor.text.ssa.SsaParser (media3-extractor); the plain form emits no cues.
package androidx.media3.extractor.text.ssa;

public final class SsaParser implements x4.m_2 {
    public final java.util.List initializationData;

    public SsaParser(java.util.List initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
    }
}
