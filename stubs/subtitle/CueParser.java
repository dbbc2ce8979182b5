// Stand-in for androidx.media3.extractor.text.SubtitleParser (renamed subtitle.CueParser; the same interface as x4.m_2).
package subtitle;

public interface CueParser extends x4.m_2 {
}
