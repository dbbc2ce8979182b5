// Stand-in for androidx.media3.exoplayer.DecoderCounters (media3-exoplayer).
package androidx.media3.exoplayer;

/**
 * Holds only two of the real class's counter fields.
 */
public final class DecoderCounters {
    public int droppedBufferCount;
    public int renderedOutputBufferCount;
}
