// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.JpegCaptureDownsizingQuirk (package renamed; a = the shared instance, b = the affected models).
package androidx.camera.camera2.compat.quirk;

import java.util.Set;

public final class JpegCaptureDownsizingQuirk {
    public static final JpegCaptureDownsizingQuirk a = new JpegCaptureDownsizingQuirk();
    public static final Set<String> b = Set.of();
}
