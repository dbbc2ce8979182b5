// Stand-in for okio.Timeout (renamed cb.Timeout).
package cb;

public class Timeout extends okio.Timeout {
}
