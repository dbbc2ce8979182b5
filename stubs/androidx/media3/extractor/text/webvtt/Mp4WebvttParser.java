// Stand-in for androidx.media3.extractor.text.webvtt.Mp4WebvttParser (renamed a4.Mp4VttParser); the plain form emits no cues.
package a4;

public final class Mp4VttParser implements x4.m_2 {
    public final int kind;

    public Mp4VttParser(int kind) {
        this.kind = kind;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, v2.h_2 output) {
    }
}
