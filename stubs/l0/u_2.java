// Stand-in for androidx.camera.core.impl.CameraCaptureResult (renamed l0.u_2; h = getAfState, f = getAeState, d = getAwbState).
package l0;

public interface u_2 {
    s_2 h();

    r_2 f();

    t_2 d();
}
