// Stand-in for androidx.camera.core.impl.SurfaceCombination (renamed app.media.j2_2; a = addSurfaceConfig).
package app.media;

import java.util.ArrayList;
import java.util.List;

public final class j2_2 {
    public final List<k0.e_2> configs = new ArrayList<>();

    public boolean a(k0.e_2 config) {
        return configs.add(config);
    }
}
