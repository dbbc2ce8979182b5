// Stand-in for an unidentified camera-pipe internal that keeps waiting responders (renamed v.k0_2; d = lock, f = responders).
package v;

import java.util.ArrayList;
import java.util.List;

public class k0_2 {
    public final Object d = new Object();
    public final List f = new ArrayList();
}
