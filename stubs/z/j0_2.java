// Stand-in for camera-pipe's Camera2CameraMetadata (renamed z.j0_2; c(key) = get a characteristic, null when absent).
package z;

import android.hardware.camera2.CameraCharacteristics;

public class j0_2 implements y.r_2 {
    public final CameraCharacteristics characteristics;

    public j0_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object c(CameraCharacteristics.Key key) {
        return characteristics == null ? null : characteristics.get(key);
    }
}
