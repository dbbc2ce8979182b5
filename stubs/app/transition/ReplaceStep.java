// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand.Parameters (renamed app.transition.ReplaceStep).
package app.transition;

import java.util.Map;

public final class ReplaceStep implements Step {
    public final Object key;
    public final Map entries;

    public ReplaceStep(Object key, Map entries) {
        this.key = key;
        this.entries = entries;
    }
}
