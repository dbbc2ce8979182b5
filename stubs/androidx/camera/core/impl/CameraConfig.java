// Stand-in for androidx.camera.core.impl.CameraConfig (camera-core).
package androidx.camera.core.impl;

public final class CameraConfig {
}
