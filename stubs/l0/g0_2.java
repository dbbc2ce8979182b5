// Stand-in for CameraRepository's per-camera release Runnable (renamed l0.g0_2; ctor(repository, camera)): drops the
// camera from the released set and completes the deinit once none are left. R8 merged the DLNA callback Runnables into the
// same class: ctor(callback, value, kind), 15 = callback.onFailure(message), 16 = callback.onSuccess(result).
package l0;

public final class g0_2 implements Runnable {
    public final app.media.o0_2 repository;
    public final d0_2 camera;
    public final int kind;
    public final app.upnp.UpnpCallback callback;
    public final Object value;

    public g0_2(app.media.o0_2 repository, d0_2 camera) {
        this.repository = repository;
        this.camera = camera;
        this.kind = 0;
        this.callback = null;
        this.value = null;
    }

    public g0_2(app.upnp.UpnpCallback callback, Object value, int kind) {
        this.repository = null;
        this.camera = null;
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 15) {
            callback.r((String) value);
            return;
        }
        if (kind == 16) {
            callback.c(value);
            return;
        }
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
