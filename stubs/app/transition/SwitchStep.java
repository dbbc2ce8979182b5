// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand subclass (renamed app.transition.SwitchStep).
package app.transition;

public final class SwitchStep implements Step {
}
