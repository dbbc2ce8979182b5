package events;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Event names that report a canonical event under another name.
 */
public final class EventAliases {
    public static final Map<String, PlaybackEvent> ALIASES;

    static {
        HashMap<String, PlaybackEvent> map = new HashMap<>();
        map.put("reused", PlaybackEvent.READY);
        map.put("retry", PlaybackEvent.SWITCHING);
        map.put("switcherror", PlaybackEvent.ERROR);
        ALIASES = Collections.unmodifiableMap(map);
    }

    private EventAliases() {
    }
}
