package app.display;

import dagger.internal.Provider;

/**
 * Hilt's generated SwitchingProvider of AppComponents: provider id selects the component that
 * get() builds. The component bodies are not in the first commit (AppComponents is never built),
 * so every id ends in the generated default branch.
 */
public final class ComponentProvider implements Provider {
    public final int id;
    public final int kind;
    public final AppComponents components;

    public ComponentProvider(int id, int kind, AppComponents components) {
        this.id = id;
        this.kind = kind;
        this.components = components;
    }

    @Override
    public final Object get() {
        throw new AssertionError(this.id);
    }
}
