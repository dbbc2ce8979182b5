// Stand-in for CameraRepository's per-camera release Runnable (renamed l0.g0_2; ctor(repository, camera)): drops the
// camera from the released set and completes the deinit once none are left.
package l0;

public final class g0_2 implements Runnable {
    public final app.media.o0_2 repository;
    public final d0_2 camera;

    public g0_2(app.media.o0_2 repository, d0_2 camera) {
        this.repository = repository;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (repository.a) {
            repository.c.remove(camera);
            if (repository.c.isEmpty() && repository.e != null) {
                repository.e.a(null);
                repository.e = null;
                repository.d = null;
            }
        }
    }
}
