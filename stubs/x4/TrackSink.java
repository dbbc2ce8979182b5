// Stand-in for androidx.media3.extractor.text.SubtitleParser.Factory as the transcoding output takes it (renamed x4.TrackSink).
package x4;

public interface TrackSink {
}
