// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand subclass (renamed app.transition.SuspendStep).
package app.transition;

public final class SuspendStep implements Step {
}
