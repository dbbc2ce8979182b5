// Stand-in for kotlin.coroutines.CoroutineContext.Element (renamed i9.f_2).
package i9;

import kotlin.coroutines.CoroutineContext;

public interface f_2 extends CoroutineContext.Element {
}
