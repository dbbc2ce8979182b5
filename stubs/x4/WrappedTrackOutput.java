// Stand-in for androidx.media3.extractor.text.SubtitleTranscodingTrackOutput (renamed x4.WrappedTrackOutput); passes through.
package x4;

import a4.TrackOutput;

public final class WrappedTrackOutput implements TrackOutput {
    public final TrackOutput delegate;
    public final TrackSink parserFactory;
    public boolean sealed;

    public WrappedTrackOutput(TrackOutput delegate, TrackSink parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    /**
     * Forwards each call unchanged and ignores parserFactory, whereas media3 transcodes subtitle
     * samples to cues.
     */
    @Override
    public void format(Object format) {
        delegate.format(format);
    }

    @Override
    public int sampleData(Object input, int length, boolean allowEndOfInput) throws java.io.IOException {
        return delegate.sampleData(input, length, allowEndOfInput);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
