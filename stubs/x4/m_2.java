// Stand-in for androidx.media3.extractor.text.SubtitleParser (renamed x4.m_2; also named x4.SubtitleParser and subtitle.CueParser;
// l = parse(data, offset, length, outputOptions, output), the cues going to output as CuesWithTiming; m = getCueReplacementBehavior).
package x4;

public interface m_2 {
    void l(byte[] data, int offset, int length, l_2 outputOptions, androidx.media3.common.util.Consumer output);

    // getCueReplacementBehavior
    default int m() {
        return 1;
    }
}
