// Stand-in for androidx.camera.core.ImageAnalysis (camera-core), a target class.
package androidx.camera.core;

public final class ImageAnalysis {
}
