// Stand-in for androidx.camera.camera2.pipe.integration.compat.workaround.TemplateParamsOverride (renamed t.l_2; a = getOverrideParams).
package t;

import java.util.Map;

public interface l_2 {
    Map a(y.h1_2 template);
}
