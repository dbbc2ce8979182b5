// Stand-in for androidx.media3.extractor.ogg.OggSeeker (renamed v4.SourceFactory; getContentLength = read, seekTo = startSeek;
// the library interface is unclear).
package v4;

public interface SourceFactory {
    long getContentLength(a4.ExtractorInput2 input) throws java.io.IOException;

    androidx.media3.extractor.SeekMap createSeekMap();

    void seekTo(long positionUs);
}
