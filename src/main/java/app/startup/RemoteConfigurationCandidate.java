/*
 * Value type for one remote configuration source: a display label, a URL and the ConfigFormat its
 * content is in. Equality, hash code and string form all cover the same three fields. label and
 * format are dereferenced in hashCode, so both must be non-null for it to work.
 */
package app.startup;

import app.display.MiscUtils;
import app.text.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigurationCandidate {
    public final String label;
    public final String url;
    public final ConfigFormat format;

    public RemoteConfigurationCandidate(String label, String url, ConfigFormat format) {
        this.label = label;
        this.url = url;
        this.format = format;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteConfigurationCandidate)) {
            return false;
        }
        RemoteConfigurationCandidate candidate = (RemoteConfigurationCandidate) other;
        // Intrinsics.areEqual is null-safe, so two null labels or two null URLs compare as equal.
        if (!Intrinsics.areEqual(label, candidate.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, candidate.url)) {
            return false;
        }
        // Identity comparison is enough here, because each enum constant exists exactly once.
        return format == candidate.format;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded from label times 31, url is folded in next, and format's hash is
        // added last.
        int result = label.hashCode() * 31;
        int combined = camera.CameraUtils.combineStringHash(url, result, 31);
        return format.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return StringHelper.build("RemoteConfigurationCandidate(label=", label, ", url=", url, ", format=") + format + ")";
    }
}
