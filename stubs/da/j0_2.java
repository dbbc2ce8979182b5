// Stand-in for kotlinx.coroutines.DisposableHandle (renamed da.j0_2).
package da;

import kotlinx.coroutines.DisposableHandle;

public interface j0_2 extends DisposableHandle {
}
