// Stand-in for androidx.media3.exoplayer.DecoderCounters (renamed c3.b_2).
package c3;

public final class b_2 {
    public int droppedBufferCount;
    public int renderedOutputBufferCount;
}
