// Stand-in for okio.Source (renamed cb.y_2).
package cb;

public interface y_2 extends okio.Source {
}
