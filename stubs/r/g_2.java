// Stand-in for an unidentified camera-pipe internal holder (renamed r.g_2; b = the listener that takes an r.f_2 through b()).
package r;

public class g_2 {
    public Listener b;

    public interface Listener {
        void b(f_2 value);
    }
}
