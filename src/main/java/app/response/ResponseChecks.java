package app.response;

import app.player.NativePlaybackFailure;
import app.player.PlayerStateException;

import org.json.JSONObject;

/**
 * Checks on the page's replies to native player data requests
 * ({requestId, operation_id, generation, success, data | error}).
 */
public final class ResponseChecks {
    private ResponseChecks() {
    }

    /**
     * A reply is current when it names this request and, where it carries them, the request's
     * operation and the player's generation (null: no generation to compare).
     */
    public static boolean isResponseCurrent(JSONObject payload, String requestId, String operationId, Long generation) {
        String replyId = payload.optString("requestId", payload.optString("request_id"));
        if (requestId == null || !requestId.equals(replyId)) {
            return false;
        }
        String replyOperation = payload.optString("operation_id", payload.optString("operationId"));
        if (replyOperation.length() > 0 && !replyOperation.equals(operationId)) {
            return false;
        }
        if (generation != null && payload.has("generation")
                && payload.optLong("generation", Long.MIN_VALUE) != generation.longValue()) {
            return false;
        }
        return true;
    }

    /**
     * The failure a reply without success stands for: its error message, else its error code; a
     * PlayerStateException when the error object describes a NativePlaybackFailure.
     */
    public static Throwable errorMessage(JSONObject payload) {
        Object error = payload.opt("error");
        String message = null;
        NativePlaybackFailure failure = null;
        if (error instanceof JSONObject) {
            JSONObject object = (JSONObject) error;
            failure = NativePlaybackFailure.fromJson(object);
            message = object.optString("message");
            if (message.length() == 0) {
                message = object.optString("code");
            }
        } else if (error instanceof String) {
            message = (String) error;
        }
        if (message == null || message.trim().length() == 0) {
            message = "native_player_data_request_failed";
        }
        return failure != null ? new PlayerStateException(failure, message) : new IllegalStateException(message);
    }
}
