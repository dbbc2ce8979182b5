// Stand-in for a camera-pipe CameraManager.AvailabilityCallback of the camera availability monitor (renamed z.k0_2).
package z;

import android.hardware.camera2.CameraManager;

public class k0_2 extends CameraManager.AvailabilityCallback {
}
