/*
 * Loads a whole resource from a data source into one track of the chunk's output as a single
 * sample. load first zeroes any nonzero sample offset on the output's sample queues and declares
 * the sample format on the chosen track. It then streams bytes until the input ends and commits
 * one sample at the chunk start time. bytesLoaded survives a failed load, so the next call resumes
 * after the bytes already written, and loadCompleted is set only when a load finishes without
 * throwing.
 */
package media.playback;

import a4.ExtractorInput;
import a4.TrackOutput;

import androidx.media3.exoplayer.source.chunk.BaseMediaChunk;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput;

import java.io.IOException;

import androidx.media3.exoplayer.source.SampleQueue;

import s2.MediaFormatWrapper;
import androidx.media3.common.ParserException;

import t2.ErrorReporter;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.StatsDataSource;

import z2.LoadCanceledException;

/** A {@link BaseMediaChunk} that loads all of its data as one sample of a single track. */
public final class FullStreamChunk extends BaseMediaChunk {

    /**
     * Bytes already handed to the track output, counted across load calls; a new load opens the
     * data spec from this offset.
     */
    public long bytesLoaded;
    /**
     * Becomes true only after the whole resource has been read and its sample committed.
     */
    public boolean loadCompleted;
    public final int trackIndex;
    public final MediaFormatWrapper format;

    public FullStreamChunk(StatsDataSource dataSource, DataSpec dataSpec, MediaFormatWrapper format,
            int trackSelectionReason, Object trackSelectionData,
            long startTimeUs, long endTimeUs,
            long chunkIndex,
            int trackIndex, MediaFormatWrapper sampleFormat) {
        super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData,
                startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackIndex = trackIndex;
        // The track receives this sample format, not the format passed to the superclass.
        this.format = sampleFormat;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public void load() throws IOException {
        DataSource dataSource = this.dataSource;
        BaseMediaChunkOutput extractorWrapper = this.extractorWrapper;
        // Throws NullPointerException here when no output has been attached, before any state is
        // changed.
        extractorWrapper.getClass();
        for (SampleQueue sampleQueue : (SampleQueue[]) extractorWrapper.sampleQueues) {
            // Only queues with a nonzero offset are reset; queues already at zero keep their
            // state.
            if (sampleQueue.sampleOffsetUs != 0) {
                sampleQueue.sampleOffsetUs = 0;
                sampleQueue.needsReset = true;
            }
        }
        // This chunk is for a single track.
        TrackOutput trackOutput = extractorWrapper.trackOutput(trackIndex);
        trackOutput.format(format);
        try {
            // The open call reports the remaining length from the resume offset, so the absolute
            // end is found by adding bytesLoaded: with 1000 bytes loaded and 4000 remaining, the
            // input ends at 5000. An unknown length (-1) is left as -1.
            long length = dataSource.open(dataSpec.subrange(bytesLoaded));
            if (length != -1L) {
                length += bytesLoaded;
            }
            ExtractorInput extractorInput =
                    new ExtractorInput(dataSource, bytesLoaded, length);
            int read = 0;
            // read starts at 0, so the first pass adds nothing; each later pass adds the previous
            // chunk's count, and the loop stops when sampleData returns -1.
            while (read != -1) {
                bytesLoaded += read;
                read = trackOutput.sampleData(extractorInput, Integer.MAX_VALUE, true);
            }
            // The sample spans every byte loaded, including bytes written by earlier attempts.
            int sampleSize = (int) bytesLoaded;
            trackOutput.sampleMetadata(startTimeUs, 1, sampleSize, 0, null);
        } finally {
            // Runs even when reading throws, so each attempt closes the source it opened.
            ErrorReporter.closeQuietly(dataSource);
        }
        loadCompleted = true;
    }

    /**
     * A running load is not interrupted; it continues until the input ends or fails.
     */
    @Override
    public void cancelLoad() {
        // Do nothing.
    }
}
