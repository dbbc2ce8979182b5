// Stand-in for androidx.camera.core.DynamicRange (camera-core).
package androidx.camera.core;

public final class DynamicRange {
}
