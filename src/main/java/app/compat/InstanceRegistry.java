package app.compat;

import java.util.HashSet;

/**
 * Each constructed instance is kept reachable in the static set. Nothing here removes it.
 */
public final class InstanceRegistry {

    public final static HashSet instances = new HashSet<>();

    public InstanceRegistry() {
        instances.add(this);
    }
}
