// Stand-in for androidx.camera.core.ImageCapture (camera-core), a target class.
package androidx.camera.core;

public final class ImageCapture {
}
