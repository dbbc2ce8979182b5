// Stand-in for a library listener registry (renamed app.events.DlnaNotifier; register = add the listener).
package app.events;

import java.util.ArrayList;
import java.util.List;

public final class DlnaNotifier {
    public final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        listeners.add(listener);
    }
}
