// Stand-in for androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer (renamed w2.t_2; c = consume(timeUs, seiBuffer)).
package w2;

public interface t_2 {
    void c(long presentationTimeUs, v2.s_2 seiBuffer);
}
