// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand (renamed app.transition.Step).
package app.transition;

public interface Step {
}
