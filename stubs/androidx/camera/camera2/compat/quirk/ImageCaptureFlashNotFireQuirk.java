// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.ImageCaptureFlashNotFireQuirk (package renamed; a = models for any lens, b = front-lens models).
package androidx.camera.camera2.compat.quirk;

import java.util.List;

public final class ImageCaptureFlashNotFireQuirk {
    public static final List<String> a = List.of();
    public static final List<String> b = List.of();
}
