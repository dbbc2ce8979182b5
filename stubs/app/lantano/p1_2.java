// Stand-in for a CameraX component held lazily by CameraX (renamed app.lantano.p1_2; a = lock, b.disable(),
// c = cache, d = state).
package app.lantano;

import java.util.HashMap;
import java.util.Map;

public class p1_2 {
    public final Object a = new Object();
    public final Switch b = new Switch();
    public final Map c = new HashMap();
    public int d;

    public static final class Switch {
        public boolean enabled = true;

        public void disable() {
            enabled = false;
        }
    }
}
