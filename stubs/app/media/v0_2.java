// Stand-in for androidx.camera.core.impl.Config (renamed app.media.v0_2; d = listOptions, h = retrieveOption).
package app.media;

import java.util.Set;

public interface v0_2 {
    Set d();

    Object h(l0.g_2 option);
}
