// Stand-in for androidx.camera.core.impl.OptionsBundle (renamed app.media.s1_2; c = from).
package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

public class s1_2 {
    public final Map<Object, Object> options;

    public s1_2(Map<Object, Object> options) {
        this.options = options;
    }

    public static s1_2 c(MutableOptions bundle) {
        // Keeps insertion order, unlike CameraX, which sorts options by id.
        return new s1_2(new LinkedHashMap<>(bundle.options));
    }
}
