// Stand-in for androidx.camera.core.impl.UseCaseConfigFactory.CaptureType (renamed app.media.LineSelectionMode).
package app.media;

public enum LineSelectionMode {
    IMAGE_CAPTURE,
    PREVIEW,
    IMAGE_ANALYSIS,
    VIDEO_CAPTURE,
    STREAM_SHARING
}
