// Stand-in for androidx.camera.core.CameraState / surface request state (renamed app.lantano.z1_2).
package app.lantano;

public class z1_2 {
}
