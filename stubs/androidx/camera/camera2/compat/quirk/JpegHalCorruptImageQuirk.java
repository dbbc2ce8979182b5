// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.JpegHalCorruptImageQuirk (package renamed; a = the affected models).
package androidx.camera.camera2.compat.quirk;

import java.util.List;

public final class JpegHalCorruptImageQuirk {
    public static final List<String> a = List.of();
}
