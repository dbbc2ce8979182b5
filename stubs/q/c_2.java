// Stand-in for camera-pipe-integration's camera id tracker (renamed q.c_2; b = lock, c, d, e, f = active).
package q;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final Object b = new Object();
    public Object c;
    public final List d = new ArrayList();
    public int e;
    public boolean f;
}
