/*
 * Holds the outcome of a site switch that is handed to the caller. SessionVerificationTask builds
 * it with verified=true and no rollback URL, while RollbackCookieCallback builds it with
 * verified=false and the old URL. In both cases the payload is the controller's current switch
 * snapshot.
 */
package app.bridge2;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAuthSiteSwitchDecision {
    public final boolean verified;
    public final String rollbackURL;
    public final JSONObject payload;

    /**
     * The argument order differs from the field order; payload must not be null.
     */
    public NativeAuthSiteSwitchDecision(String rollbackURL, JSONObject payload, boolean verified) {
        Intrinsics.checkNotNullParameter(payload, "payload");

        this.verified = verified;
        this.rollbackURL = rollbackURL;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeAuthSiteSwitchDecision)) {
            return false;
        }

        NativeAuthSiteSwitchDecision that = (NativeAuthSiteSwitchDecision) other;
        if (this.verified != that.verified) {
            return false;
        }

        if (!Intrinsics.areEqual(
                this.rollbackURL,
                that.rollbackURL
        )) {
            return false;
        }

        // org.json's JSONObject does not override equals, so two decisions are equal only when
        // they share the same payload object.
        return Intrinsics.areEqual(
                this.payload,
                that.payload
        );
    }

    @Override
    public final int hashCode() {
        // A null rollbackURL contributes 0 to the hash.
        int i = Boolean.hashCode(this.verified) * 31;

        String rollbackURL = this.rollbackURL;

        int i2 = (i + (rollbackURL == null ? 0 : rollbackURL.hashCode())) * 31;

        return this.payload.hashCode() + i2;
    }

    @Override
    public final String toString() {
        String rollbackURL = this.rollbackURL;
        JSONObject payload = this.payload;

        return "NativeAuthSiteSwitchDecision(verified=" + verified + ", rollbackURL=" + rollbackURL + ", payload=" + payload + ")";
    }
}
