// Stand-in for okio.Sink (renamed cb.w_2).
package cb;

public interface w_2 extends okio.Sink {
}
