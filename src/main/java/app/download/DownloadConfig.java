/*
 * Immutable value holding a manifest URL, a variant id and an episode token, with equality and
 * hash over all three.
 */
package app.download;

import app.display.MiscUtils;

import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadConfig {
    public final String manifestUrl;
    public final String episodeToken;

    public final String variantId;

    /**
     * Arguments come in the order manifestUrl, variantId, episodeToken, which differs from the
     * order the fields are declared.
     */
    public DownloadConfig(String manifestUrl, String variantId, String episodeToken) {
        this.manifestUrl = manifestUrl;
        this.variantId = variantId;
        this.episodeToken = episodeToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadConfig)) {
            return false;
        }
        DownloadConfig downloadConfig = (DownloadConfig) obj;
        if (!Intrinsics.areEqual(this.manifestUrl, downloadConfig.manifestUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variantId, downloadConfig.variantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episodeToken, downloadConfig.episodeToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // manifestUrl and episodeToken are dereferenced directly here, so both must be non-null
        // for hashing, even though equals compares them null-safely.
        return this.episodeToken.hashCode() + CameraUtils.combineStringHash(this.variantId, this.manifestUrl.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = MiscUtils.buildFiveString("Config(manifestUrl=", this.manifestUrl, ", variantId=", this.variantId, ", episodeToken=");
        return CameraUtils.appendTwoStrings(builder, this.episodeToken, ")");
    }
}
