// Stand-in for androidx.camera.core.CompositionSettings (camera-core; Y = DEFAULT).
package androidx.camera.core;

public final class CompositionSettings {
    public static final CompositionSettings Y = new CompositionSettings();
}
