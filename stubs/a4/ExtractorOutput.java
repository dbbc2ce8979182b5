// Stand-in for androidx.media3.extractor.ExtractorOutput (renamed a4.ExtractorOutput; pause = endTracks, setStreamSource = seekMap,
// selectTrack = track).
package a4;

import androidx.media3.extractor.SeekMap;

public interface ExtractorOutput {
    TrackOutput selectTrack(int id, int type);

    void pause();

    void setStreamSource(SeekMap seekMap);
}
