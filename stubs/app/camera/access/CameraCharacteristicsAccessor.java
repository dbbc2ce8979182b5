// Stand-in for androidx.camera.camera2.pipe.CameraMetadata (renamed app.camera.access.CameraCharacteristicsAccessor; get = the characteristic's value).
package app.camera.access;

import android.hardware.camera2.CameraCharacteristics;

public interface CameraCharacteristicsAccessor {
    Object get(CameraCharacteristics.Key key);
}
