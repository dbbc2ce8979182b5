/*
 * Failure variant of ScanResult, identified by a code string. The constructor rejects a null code,
 * so equality, hashing and printing all work from a non-null value.
 */
package app.ui.animation;

import camera.CameraUtils;

import kotlin.jvm.internal.Intrinsics;

/** Result for when the scan has failed. */
public final class ScanFailed implements ScanResult {
    public final String code;

    public ScanFailed(String code) {
        // Throws at construction when code is null. This is what lets hashCode call code.hashCode
        // without a check.
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanFailed)) {
            return false;
        }
        ScanFailed otherFailed = (ScanFailed) other;
        // Two failures are equal exactly when their code strings are equal.
        if (Intrinsics.areEqual(this.code, otherFailed.code)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public final String toString() {
        return CameraUtils.concatThreeStrings("Failed(code=", this.code, ")");
    }
}
