// Stand-in for a CameraX R8-merged Runnable (renamed app.runner.RunnerTask; kind 13 = SurfaceRequest cancel listener
// of DefaultSurfaceProcessor).
package app.runner;

public final class RunnerTask implements Runnable {
    public final Object owner;
    public final Object source;
    public final int kind;

    public RunnerTask(Object owner, Object source, int kind) {
        this.owner = owner;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
