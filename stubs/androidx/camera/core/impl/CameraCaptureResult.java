// Stand-in for androidx.camera.core.impl.CameraCaptureResult (camera-core; h = getAfState, f = getAeState, d = getAwbState).
package androidx.camera.core.impl;

import l0.r_2;
import l0.s_2;
import l0.t_2;

public interface CameraCaptureResult {
    s_2 h();

    r_2 f();

    t_2 d();
}
