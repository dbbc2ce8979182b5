// Stand-in for androidx.camera.core.CameraSelector as CameraFactoryProvider gets it (renamed f0.q_2).
package f0;

public class q_2 extends camera.c_2 {
}
