package app.metrics;

import java.util.HashMap;

/** Named counts; writers synchronize on the map object. */
public final class CounterMap {
    public final HashMap<String, Integer> counts = new HashMap<>();
}
