// Stand-in for a camera-pipe CameraManager.AvailabilityCallback (renamed z.y_2).
package z;

import android.hardware.camera2.CameraManager;

public class y_2 extends CameraManager.AvailabilityCallback {
}
