// Stand-in for CameraX's processing output surfaces (renamed k0.a_2; a = main, b = secondary, c = extra output,
// f = output configs).
package k0;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public l0.y0_2 a;
    public l0.y0_2 b;
    public l0.y0_2 c;
    public final List f = new ArrayList();
}
