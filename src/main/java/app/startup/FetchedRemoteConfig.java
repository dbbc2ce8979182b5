/*
 * Holds a parsed remote startup configuration together with the raw bytes it came from and the
 * candidate it was fetched for, as an immutable value. Equality and hashing cover all three
 * fields.
 */
package app.startup;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class FetchedRemoteConfig {
    public final RemoteStartupConfiguration configuration;
    public final byte[] rawPayload;
	public final RemoteConfigurationCandidate candidate;

    public FetchedRemoteConfig(RemoteStartupConfiguration configuration, byte[] rawPayload, RemoteConfigurationCandidate candidate) {
        super();
        // Only the candidate is null-checked. The byte array is kept by reference, so later writes
        // to the caller's array show through this object.
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        this.configuration = configuration;
        this.rawPayload = rawPayload;
        this.candidate = candidate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FetchedRemoteConfig)) {
            return false;
        } else {
            FetchedRemoteConfig that = (FetchedRemoteConfig)o;
            if (!Intrinsics.areEqual(this.configuration, that.configuration)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rawPayload, that.rawPayload)) {
                return false;
            } else if (!Intrinsics.areEqual(this.candidate, that.candidate)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.configuration.hashCode();
        // Combines the fields as (config*31 + payloadHash)*31 + candidate, with Arrays.hashCode
        // hashing the bytes by content.
        result = (result * 31 + Arrays.hashCode(this.rawPayload)) * 31;
        return result + this.candidate.hashCode();
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes as signed decimals, for example [12, -3, 0].
        String payloadText = Arrays.toString(this.rawPayload);
        return "FetchedRemoteConfiguration(configuration=" + this.configuration + ", rawPayload=" + payloadText + ", candidate=" + this.candidate + ")";
    }
}
