// Stand-in for an unidentified camera-pipe internal value handed to a listener (renamed r.f_2).
package r;

public class f_2 {
}
