// Stand-in for androidx.camera.camera2.pipe.integration.compat.workaround.TemplateParamsOverride (camera-camera2-pipe-integration; a = getOverrideParams).
package androidx.camera.camera2.pipe.integration.compat.workaround;

import java.util.Map;

public interface TemplateParamsOverride {
    Map a(androidx.camera.camera2.pipe.RequestTemplate template);
}
