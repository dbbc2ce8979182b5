package app.analytics;

import java.util.Set;

/**
 * The events Tracker sends; any other name is dropped.
 */
public final class AllowedEvents {
    public static final Set<String> names = Set.of("native_error", "app_performance");

    private AllowedEvents() {
    }
}
