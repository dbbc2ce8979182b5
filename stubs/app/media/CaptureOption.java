// Stand-in for androidx.camera.core.impl.Config (renamed app.media.CaptureOption; keys = listOptions, priorityOf =
// getOptionPriority, read = retrieveOption).
package app.media;

public interface CaptureOption {
    default java.util.Set<Object> keys() {
        return java.util.Collections.emptySet();
    }

    default Object priorityOf(Object option) {
        return null;
    }

    default Object read(Object option) {
        return null;
    }
}
