// Stand-in for androidx.camera.core.impl.CameraCaptureResult (camera-core; h = getAfState, f = getAeState, d = getAwbState).
package androidx.camera.core.impl;

public interface CameraCaptureResult {
    CameraCaptureMetaData.AfState h();

    CameraCaptureMetaData.AeState f();

    CameraCaptureMetaData.AwbState d();
}
