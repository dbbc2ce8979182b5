/*
 * Immutable value holding one sanitized native error and its fingerprint, which toJson turns into
 * the object passed to the reporter. httpStatus, playerState, presentation and
 * operationFingerprint may be null, and toJson leaves out each null key. category, code, both
 * flags and fingerprint are always written. equals and hashCode cover all nine fields.
 */
package app.errors;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sanitized native-error event line. Only parseable, bounded, coded errors
 * leave the client.
 */
public final class SanitizedNativeError {
    /**
     * buildReport sets this to "unknown" when the raw category normalizes to nothing, so it is
     * never null there.
     */
    public final String category;
    public final String code;
    /**
     * Null when the raw status fell outside 100 to 599, and in that case toJson writes no
     * http_status key.
     */
    public final Integer httpStatus;
    public final boolean retryable;
    public final boolean fatal;
    public final String playerState;
    public final String presentation;
    public final String operationFingerprint;
    /**
     * SHA-256 of the joined field material from buildReport, written as 64 lowercase hex
     * characters, and used by the reporter as the key for deduplication.
     */
    public final String fingerprint;

    public SanitizedNativeError(String category, String code, Integer httpStatus, boolean retryable,
            boolean fatal, String playerState, String presentation, String operationFingerprint,
            String fingerprint) {
        this.category = category;
        this.code = code;
        this.httpStatus = httpStatus;
        this.retryable = retryable;
        this.fatal = fatal;
        this.playerState = playerState;
        this.presentation = presentation;
        this.operationFingerprint = operationFingerprint;
        this.fingerprint = fingerprint;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
                .put("category", category)
                .put("code", code)
                .put("retryable", retryable)
                .put("fatal", fatal)
                .put("fingerprint", fingerprint);
        // Optional keys are added only when present; a record with none of them serializes to
        // exactly five keys.
        if (httpStatus != null) {
            json.put("http_status", httpStatus.intValue());
        }
        if (playerState != null) {
            json.put("player_state", playerState);
        }
        if (presentation != null) {
            json.put("presentation", presentation);
        }
        if (operationFingerprint != null) {
            json.put("operation_fingerprint", operationFingerprint);
        }
        return json;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SanitizedNativeError)) {
            return false;
        }
        SanitizedNativeError other = (SanitizedNativeError) o;
        return Objects.equals(category, other.category)
                && Objects.equals(code, other.code)
                && Objects.equals(httpStatus, other.httpStatus)
                && retryable == other.retryable
                && fatal == other.fatal
                && Objects.equals(playerState, other.playerState)
                && Objects.equals(presentation, other.presentation)
                && Objects.equals(operationFingerprint, other.operationFingerprint)
                && Objects.equals(fingerprint, other.fingerprint);
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1231 and 1237 as Boolean.hashCode does. category, code and
        // fingerprint are dereferenced without a null check, so a null in any of them makes
        // hashCode throw NullPointerException.
        int result = category.hashCode() * 31;
        result = (result + code.hashCode()) * 31;
        result = (result + (httpStatus == null ? 0 : httpStatus.hashCode())) * 31;
        result = (result + (retryable ? 1231 : 1237)) * 31;
        result = (result + (fatal ? 1231 : 1237)) * 31;
        result = (result + (playerState == null ? 0 : playerState.hashCode())) * 31;
        result = (result + (presentation == null ? 0 : presentation.hashCode())) * 31;
        result = (result + (operationFingerprint == null ? 0 : operationFingerprint.hashCode())) * 31;
        // fingerprint is added last without a final multiply by 31, which completes the chain of
        // nine fields.
        return fingerprint.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SanitizedNativeError(category=" + category
                + ", code=" + code
                + ", httpStatus=" + httpStatus
                + ", retryable=" + retryable
                + ", fatal=" + fatal
                + ", playerState=" + playerState
                + ", presentation=" + presentation
                + ", operationFingerprint=" + operationFingerprint
                + ", fingerprint=" + fingerprint
                + ")";
    }
}
