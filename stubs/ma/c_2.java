// Stand-in for kotlinx.coroutines.sync.MutexImpl (renamed ma.c_2); wraps a real kotlinx Mutex.
package ma;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public class c_2 implements a_2 {
    public final Mutex mutex;

    public c_2(boolean locked) {
        this.mutex = MutexKt.Mutex(locked);
    }

    @Override
    public Object c(Continuation<? super Unit> continuation) {
        return mutex.lock(null, continuation);
    }

    @Override
    public void d(Object owner) {
        mutex.unlock(owner);
    }

    public boolean isLocked() {
        return mutex.isLocked();
    }
}
