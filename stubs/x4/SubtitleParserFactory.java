// Stand-in for androidx.media3.extractor.text.SubtitleParser.Factory (renamed x4.SubtitleParserFactory).
package x4;

import s2.MediaFormatWrapper;

public interface SubtitleParserFactory {
    boolean isSupportedMimeType(MediaFormatWrapper format);

    int getSupportLevel(MediaFormatWrapper format);

    m_2 createSubtitleDecoder(MediaFormatWrapper format);
}
