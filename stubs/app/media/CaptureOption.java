// Stand-in for androidx.camera.core.impl.Config (renamed app.media.CaptureOption).
package app.media;

public interface CaptureOption {
}
