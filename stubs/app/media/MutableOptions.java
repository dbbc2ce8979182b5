// Stand-in for androidx.camera.core.impl.MutableOptionsBundle (renamed app.media.MutableOptions; v = insertOption).
package app.media;

import java.util.LinkedHashMap;

public class MutableOptions {
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void v(Object option, Object value) {
        options.put(option, value);
    }
}
