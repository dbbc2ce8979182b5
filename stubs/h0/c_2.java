// Stand-in for CameraX's feature-group selection (renamed h0.c_2; a = features).
package h0;

import java.util.HashSet;
import java.util.Set;

public class c_2 {
    public final Set a = new HashSet();
}
