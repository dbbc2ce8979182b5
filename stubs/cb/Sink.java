// Stand-in for okio.Sink (renamed cb.Sink; same type as cb.w_2).
package cb;

public interface Sink extends w_2 {
}
