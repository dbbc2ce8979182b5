// Stand-in for androidx.camera.lifecycle.LifecycleCamera (camera-lifecycle).
package androidx.camera.lifecycle;

public final class LifecycleCamera {
}
