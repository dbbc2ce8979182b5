// Stand-in for androidx.camera.core.impl.OptionsBundle (renamed app.media.Options; from = frozen copy).
package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

public class Options {
    public final Map<Object, Object> options;

    public Options(Map<Object, Object> options) {
        this.options = options;
    }

    public static Options from(MutableOptions source) {
        // Insertion order is kept, where CameraX's OptionsBundle sorts options by id.
        return new Options(new LinkedHashMap<>(source.options));
    }
}
