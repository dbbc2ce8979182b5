// Stand-in for kotlinx.coroutines.channels.SendChannel (renamed fa.y_2; j = trySend, whose holder is kotlin.Unit.INSTANCE (Unit) or an n_2).
package fa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface y_2 {
    Object j(Object element);

    Object send(Object element, Continuation<? super Unit> continuation);
}
