// Stand-in for androidx.media3.extractor.text.subrip.SubripParser (renamed c5.SubRipDecoder); the plain form emits no cues.
package c5;

public final class SubRipDecoder implements x4.m_2 {

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
