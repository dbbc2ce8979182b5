// Stand-in for androidx.camera.core.impl.OptionsBundle (renamed app.media.ImmutableOptions; from = a frozen copy).
package app.media;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImmutableOptions implements Config {
    public final Map<Object, Object> options;

    public ImmutableOptions(Map<Object, Object> options) {
        this.options = Collections.unmodifiableMap(options);
    }

    public static ImmutableOptions from(MutableOptions source) {
        // Keeps insertion order, while CameraX's OptionsBundle sorts options by their id.
        return new ImmutableOptions(new LinkedHashMap<>(source.options));
    }

    @Override
    public Object retrieve(Object option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
