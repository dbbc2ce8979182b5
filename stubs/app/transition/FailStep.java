// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand subclass (renamed app.transition.FailStep).
package app.transition;

public final class FailStep implements Step {
}
