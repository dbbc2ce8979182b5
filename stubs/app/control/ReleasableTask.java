// Stand-in for a media3 releasable component (unclear) (renamed app.control.ReleasableTask).
package app.control;

public class ReleasableTask {
    public boolean released;

    public void release() {
        released = true;
    }
}
