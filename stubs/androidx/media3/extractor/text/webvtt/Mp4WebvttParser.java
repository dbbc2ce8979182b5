// Stand-in for androidx.media3.extractor.text.webvtt.Mp4WebvttParser (media3-extractor); the plain form emits no cues.
package androidx.media3.extractor.text.webvtt;

public final class Mp4WebvttParser implements x4.m_2 {
    public final int kind;

    public Mp4WebvttParser(int kind) {
        this.kind = kind;
    }

    @Override
    public void l(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
    }
}
