// Stand-in for a camera-pipe component whose state carries a coroutine scope (renamed device.DlnaNotifier; state.scope).
package device;

import kotlinx.coroutines.CoroutineScope;

public class DlnaNotifier {
    public final State state;

    public DlnaNotifier(CoroutineScope scope) {
        this.state = new State(scope);
    }

    public static final class State {
        public final CoroutineScope scope;

        public State(CoroutineScope scope) {
            this.scope = scope;
        }
    }
}
