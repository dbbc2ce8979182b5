// Stand-in for androidx.camera.core.impl.MutableOptionsBundle (renamed app.media.MutableOptions; v / insert = insertOption,
// retrieve = retrieveOption, insertWithPriority = insertOption(option, priority, value)).
package app.media;

import java.util.LinkedHashMap;

public class MutableOptions implements Config {
    public final LinkedHashMap<Object, Object> options = new LinkedHashMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void v(Object option, Object value) {
        options.put(option, value);
    }

    public void insert(Object option, Object value) {
        options.put(option, value);
    }

    /**
     * The priority is ignored here and a later value simply replaces an earlier one, while
     * CameraX's bundle keeps the values for each option by priority.
     */
    public void insertWithPriority(Object option, Object priority, Object value) {
        options.put(option, value);
    }

    @Override
    public Object retrieve(Object option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}
