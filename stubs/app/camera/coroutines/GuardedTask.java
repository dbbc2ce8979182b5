// Stand-in for a library prepare-then-run task (unidentified; renamed app.camera.coroutines.GuardedTask).
package app.camera.coroutines;

public class GuardedTask {
    public Object component;
    public Object guard;
}
