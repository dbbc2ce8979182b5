// Stand-in for androidx.media3.extractor.text.dvb.DvbParser (media3-extractor); the plain form emits no cues.
package androidx.media3.extractor.text.dvb;

public final class DvbParser implements x4.m_2 {
    public final java.util.List initializationData;

    public DvbParser(java.util.List initializationData) {
        this.initializationData = initializationData;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
    }
}
