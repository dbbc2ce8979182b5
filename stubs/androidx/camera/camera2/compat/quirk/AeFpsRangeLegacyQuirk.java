// Stand-in for androidx.camera.camera2.pipe.integration.compat.quirk.AeFpsRangeLegacyQuirk (package renamed).
package androidx.camera.camera2.compat.quirk;

import app.camera.support.CameraCharacteristicsWrapper;

/**
 * Only holds the characteristics and computes no corrected range.
 */
public final class AeFpsRangeLegacyQuirk {
    public final CameraCharacteristicsWrapper characteristics;

    public AeFpsRangeLegacyQuirk(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
    }
}
