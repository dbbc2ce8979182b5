/*
 * Pairs a JSON payload string with the JSON envelope string that carried it, as a value object
 * compared field by field.
 */
package app.startup;

import kotlin.jvm.internal.Intrinsics;

public final class VerifiedConfigEnvelope {
    public final String payloadJson;
    public final String envelopeJson;

    public VerifiedConfigEnvelope(String payloadJson, String envelopeJson) {
        this.payloadJson = payloadJson;
        this.envelopeJson = envelopeJson;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VerifiedConfigEnvelope)) {
            return false;
        } else {
            VerifiedConfigEnvelope that = (VerifiedConfigEnvelope)other;
            // Both strings are compared by content, and areEqual treats two nulls as equal.
            if (!Intrinsics.areEqual(payloadJson, that.payloadJson)) {
                return false;
            } else if (!Intrinsics.areEqual(envelopeJson, that.envelopeJson)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computed as payloadHash*31 + envelopeHash. A null field throws here even though equals
        // tolerates it.
        int result = payloadJson.hashCode();
        return result * 31 + envelopeJson.hashCode();
    }

    @Override
    public final String toString() {
        // Both JSON strings are printed in full, with no escaping or truncation.
        return "VerifiedRemoteConfigurationEnvelope(payloadJson=" + payloadJson + ", envelopeJson=" + envelopeJson + ")";
    }
}
