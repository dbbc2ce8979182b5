// Stand-in for androidx.media3.extractor.text.ttml.TtmlParser (renamed d5.TtmlDecoder); the plain form emits no cues.
package d5;

public final class TtmlDecoder implements x4.m_2 {

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
