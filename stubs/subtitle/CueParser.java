// Stand-in for androidx.media3.extractor.text.SubtitleParser (renamed subtitle.CueParser; the same interface as x4.m_2).
package subtitle;

public interface CueParser extends x4.m_2 {
    void parseSubtitles(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output);

    @Override
    default void l(byte[] data, int offset, int length, x4.l_2 outputOptions, androidx.media3.common.util.Consumer output) {
        parseSubtitles(data, offset, length, outputOptions, output);
    }
}
