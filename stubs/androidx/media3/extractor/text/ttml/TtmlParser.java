// Stand-in for androidx.media3.extractor.text.ttml.TtmlParser (media3-extractor); the plain form emits no cues.
package androidx.media3.extractor.text.ttml;

public final class TtmlParser implements x4.m_2 {

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
    }
}
