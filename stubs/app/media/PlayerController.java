// Stand-in for androidx.camera.core.impl.CaptureConfig (renamed app.media.PlayerController; DEFAULT =
// TEMPLATE_TYPE_NONE marker).
package app.media;

import androidx.camera.core.impl.TagBundle;
import java.util.List;

public class PlayerController {
    public static final Object DEFAULT = Integer.valueOf(-1);
    public final List surfaces;
    public final Options options;
    public final int templateType;
    public final List callbacks;
    public final TagBundle tagBundle;

    public PlayerController(List surfaces, Options options, int templateType, List callbacks, TagBundle tagBundle) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
        this.callbacks = callbacks;
        this.tagBundle = tagBundle;
    }
}
