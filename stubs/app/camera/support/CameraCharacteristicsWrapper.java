// Stand-in for camera-pipe's CameraMetadata wrapper over CameraCharacteristics (renamed app.camera.support.CameraCharacteristicsWrapper).
package app.camera.support;

import android.hardware.camera2.CameraCharacteristics;

import app.camera.access.CameraCharacteristicsAccessor;

public final class CameraCharacteristicsWrapper implements CameraCharacteristicsAccessor {
    public static final Companion Companion = new Companion();
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }

    public static final class Companion {
    }
}
