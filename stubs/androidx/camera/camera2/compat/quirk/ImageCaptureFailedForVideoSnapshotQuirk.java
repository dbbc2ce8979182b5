// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk (package renamed; a = the affected models).
package androidx.camera.camera2.compat.quirk;

import java.util.Set;

public final class ImageCaptureFailedForVideoSnapshotQuirk {
    public static final Set<String> a = Set.of();
}
