/*
 * An immutable record of a captured session token, the host it came from and the time of capture
 * in epoch milliseconds. toJsonBytes turns it into UTF-8 JSON, and equals and hashCode compare all
 * three fields.
 */
package app.bridge2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.display.MiscUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAuthSessionRecord {
    public final String token;
    public final String sourceHost;
    public final long capturedAtEpochMs;

    public NativeAuthSessionRecord(long capturedAtEpochMs, String token, String sourceHost) {
        // Only the token is null-checked. The controller always passes a lowercased host, or an
        // empty string when the Uri has none.
        Intrinsics.checkNotNullParameter(token, "token");

        this.token = token;
        this.sourceHost = sourceHost;
        this.capturedAtEpochMs = capturedAtEpochMs;
    }

    /**
     * Produces a JSON object with the keys "token", "sourceHost" and "capturedAtEpochMs", encoded
     * as UTF-8 bytes.
     */
    public final byte[] toJsonBytes() throws JSONException {
        String json = new JSONObject().put(
                "token",
                this.token
        ).put(
                "sourceHost",
                this.sourceHost
        ).put(
                "capturedAtEpochMs",
                this.capturedAtEpochMs
        ).toString();

        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");

        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");

        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");

        return bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NativeAuthSessionRecord)) {
            return false;
        }

        NativeAuthSessionRecord that = (NativeAuthSessionRecord) other;

        if (!Intrinsics.areEqual(
                this.token,
                that.token
        )) {
            return false;
        }

        if (!Intrinsics.areEqual(
                this.sourceHost,
                that.sourceHost
        )) {
            return false;
        }

        // Two records are equal only when the token, host and capture time all match, so re-saving
        // the same token at a later time gives a different record.
        return this.capturedAtEpochMs == that.capturedAtEpochMs;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields as equals with the usual factor of 31, which keeps
        // hashCode consistent with equals.
        int result = this.token.hashCode();

        result = 31 * result + this.sourceHost.hashCode();
        result = 31 * result + Long.hashCode(this.capturedAtEpochMs);

        return result;
    }

    @Override
    public final String toString() {
        // Renders the text "NativeAuthSessionRecord(token=…, sourceHost=…, capturedAtEpochMs=…)"
        // with the raw field values.
        return MiscUtils.appendLongAndString(
                MiscUtils.buildFiveString(
                        "NativeAuthSessionRecord(token=",
                        this.token,
                        ", sourceHost=",
                        this.sourceHost,
                        ", capturedAtEpochMs="
                ),
                this.capturedAtEpochMs,
                ")"
        );
    }
}
