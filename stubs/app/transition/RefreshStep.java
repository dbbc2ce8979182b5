// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand subclass (renamed app.transition.RefreshStep).
package app.transition;

public final class RefreshStep implements Step {
}
