// Stand-in for camera-pipe's camera availability monitor (renamed z.l0_2; X = the CameraManager).
package z;

import android.hardware.camera2.CameraManager;

public class l0_2 {
    public CameraManager X;
}
