// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.AspectRatioLegacyApi21Quirk (package renamed).
package androidx.camera.camera2.compat.quirk;

public final class AspectRatioLegacyApi21Quirk {
}
