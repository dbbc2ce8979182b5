/*
 * Success variant of ScanResult that carries a JSON payload. Equality and hashing depend only on
 * that payload.
 */
package app.ui.animation;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/** Result for when the scan has completed. */
public final class ScanCompleted implements ScanResult {
    public final JSONObject payload;

    public ScanCompleted(JSONObject jsonObject) {
        this.payload = jsonObject;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanCompleted)) {
            return false;
        }
        ScanCompleted otherCompleted = (ScanCompleted) other;
        // A null-safe comparison that falls through to JSONObject's own equals.
        if (Intrinsics.areEqual(this.payload, otherCompleted.payload)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences payload, so it needs a non-null payload.
        return this.payload.hashCode();
    }

    @Override
    public final String toString() {
        return "Completed(payload=" + this.payload + ")";
    }
}
