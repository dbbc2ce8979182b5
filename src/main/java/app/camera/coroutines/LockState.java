/*
 * Guards a release action with a flag created by f9.v_2.c(false), for either a mutex (mode 0) or a
 * RefCountedResource (mode 1). tryLock runs the release only when mutex.a() returns true and
 * returns that outcome. isLocked reads mutex.b() in both modes.
 */
package app.camera.coroutines;

import kotlin.jvm.internal.Intrinsics;

public final class LockState {
    public final int mode;
    public final Object owner;
    public final ca.a_2 mutex;

    public final boolean isLocked() {
        switch(this.mode) {
            case 0:
                return this.mutex.b();
            default:
                return this.mutex.b();
        }
    }

    public final boolean tryLock() {
        boolean result = false;
        switch(this.mode) {
            case 0:
                if (this.mutex.a()) {
                    ((kotlinx.coroutines.sync.Mutex) this.owner).unlock(null);
                    result = true;
                }
                return result;
            default:
                if (this.mutex.a()) {
                    RefCountedResource resource = (RefCountedResource) this.owner;
                    // The count is changed under resource.lock so concurrent releases cannot lose
                    // a decrement.
                    synchronized (resource.lock) {
                        int count = resource.refCount;
                        result = true;
                        resource.refCount = count - 1;
                        if (resource.refCount == 0 && !resource.closed) {
                            // Dropping the last reference on an open resource launches the release
                            // coroutine in its scope and keeps the job in releaseJob. For example,
                            // refCount 2 becomes 1 with no job, while 1 becomes 0 and launches
                            // one.
                            resource.releaseJob = da.z_2.r((kotlinx.coroutines.CoroutineScope) resource.scope, null, null, new DomainCallback(resource, null, 4), 3);
                        }
                    }
                }
                return result;
        }
    }

    public LockState(kotlinx.coroutines.sync.Mutex ma_2) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(ma_2, "mutex");
        this.owner = ma_2;
        this.mutex = f9.v_2.c(false);
    }

    public LockState(RefCountedResource resource) {
        this.mode = 1;
        this.owner = resource;
        this.mutex = f9.v_2.c(false);
    }
}
