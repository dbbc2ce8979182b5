/*
 * Pairs a transactional flag with a payload JSON. PreparationResultCallback, the builder shown
 * here, always sets the flag to false.
 */
package app.bridge2;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAuthSiteSwitchPreparation {
    public final boolean transactional;
    public final JSONObject payload;

    /**
     * The payload must be non-null; the flag is stored as given.
     */
    public NativeAuthSiteSwitchPreparation(boolean transactional, JSONObject payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.transactional = transactional;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NativeAuthSiteSwitchPreparation)) {
            return false;
        }

        NativeAuthSiteSwitchPreparation that = (NativeAuthSiteSwitchPreparation) other;

        if (this.transactional != that.transactional) {
            return false;
        }

        // This comparison is by identity, because JSONObject does not override equals.
        return Intrinsics.areEqual(this.payload, that.payload);
    }

    @Override
    public final int hashCode() {
        // Combines the flag and the payload hash with a factor of 31.
        int result = Boolean.hashCode(this.transactional);

        return 31 * result + this.payload.hashCode();
    }

    @Override
    public final String toString() {
        String payload = this.payload.toString();
        return "NativeAuthSiteSwitchPreparation(" +
                "transactional=" + transactional + ", " +
                "payload=" + payload + ")";
    }
}
