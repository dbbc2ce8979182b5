// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.FlashTooSlowQuirk (package renamed; a = the affected models).
package androidx.camera.camera2.compat.quirk;

import java.util.List;

public final class FlashTooSlowQuirk {
    public static final List<String> a = List.of();
}
