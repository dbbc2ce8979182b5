// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand subclass (renamed app.transition.NoopStep).
package app.transition;

public final class NoopStep implements Step {
}
