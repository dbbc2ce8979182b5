// Stand-in for androidx.camera.core.Camera as CameraX's lifecycle camera hands it on (renamed app.media.DlnaTargetInfo;
// getInfo = getCameraInfo).
package app.media;

public interface DlnaTargetInfo {
    ImplementationWrapper getInfo();
}
