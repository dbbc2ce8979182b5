// Stand-in for androidx.camera.core.impl.CameraConfigs (camera-core; a = the default camera config).
package androidx.camera.core.impl;

public final class CameraConfigs {
    public static final CameraConfigs a = new CameraConfigs();
}
