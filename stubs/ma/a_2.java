// Stand-in for kotlinx.coroutines.sync.Mutex (renamed ma.a_2; c = lock without owner, d = unlock).
package ma;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface a_2 {
    Object c(Continuation<? super Unit> continuation);

    void d(Object owner);
}
