package app.compat;

import java.util.HashMap;

/**
 * A named instance of a type; AppHelpers.getOrCreateInstance keeps each under its name in the
 * static map (locking it) and never removes it.
 */
public final class InstanceRegistry {

    public final static HashMap<String, InstanceRegistry> instances = new HashMap<>();

    public final String name;
    public final Object type;

    public InstanceRegistry(String name, Object type) {
        this.name = name;
        this.type = type;
    }
}
