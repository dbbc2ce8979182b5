/*
 * Validates playback commands that arrive as JSON, runs each accepted one and answers with a
 * protocol-tagged response. executeCommand checks the protocol, the ids and the action, and
 * returns a cached copy for a repeated operation_id|command_id. It can also require the command to
 * belong to the session's current operation. It then passes the generation to the active player,
 * runs the task and turns the outcome into a response through buildResponse. All of this runs
 * while holding the instance lock, so commands are handled one at a time and recentResults is only
 * touched under that lock.
 */
package app.player;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import util.MathUtil;
import app.lang.Result;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import executor.ExecutorAction;
import executor.PlaybackAction;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class PlaybackCommandExecutor {
    public static final PlaybackCommandExecutor instance = new PlaybackCommandExecutor();

    /** 最近的命令结果，键为 operation_id|command_id，用于识别重复命令 */
    public static final LinkedHashMap<String, JSONObject> recentResults = new LinkedHashMap<>();

    /** 构建执行器响应 */
    public static JSONObject buildResponse(
            String operationId, String commandId, long generation, boolean accepted,
            String state, JSONObject result, Throwable failure, int flags
    ) throws JSONException {
        // Flag 32 drops the result and flag 64 drops the failure; executeCommand passes 64 on
        // success and 32 on rejection, so a response carries one or the other.
        JSONObject result2 = (flags & 32) != 0 ? null : result;
        Throwable failure2 = (flags & 64) != 0 ? null : failure;

        MathUtil.fingerprint(operationId);
        MathUtil.fingerprint(commandId);
        if (failure2 != null) {
            failure2.getMessage();
        }

        JSONObject result3 = new JSONObject()
                .put("protocol", "elneto.playback-executor.v1")
                .put("operation_id", operationId)
                .put("command_id", commandId)
                .put("generation", generation)
                .put("accepted", accepted);

        ExecutorAction.Companion.getClass();
        Iterator it = ExecutorAction.ENTRIES.iterator();
        ExecutorAction rawValue = null;
        while (true) {
            if (!it.hasNext()) break;
            Object e = it.next();
            if (((ExecutorAction) e).value.equals(state)) {
                rawValue = (ExecutorAction) e;
                break;
            }
        }
        ExecutorAction rawValue2 = rawValue;

        // Any state that matches no ExecutorAction value is written as rejected.
        String stateStr = rawValue2 != null ? rawValue2.value : "rejected";
        JSONObject putState = result3.put("state", stateStr);

        if (result2 != null) {
            putState.put("result", result2);
        }

        if (failure2 != null) {
            JSONObject putEx = new JSONObject()
                    .put("executor", "android_media3")
                    .put("category", "unknown");

            String msg = failure2.getMessage();
            // The failure message becomes the error code, falling back to
            // native_playback_command_failed when the message is null; category, fatal and
            // retryable are fixed values.
            String code = msg != null ? msg : "native_playback_command_failed";

            putState.put("error", putEx
                    .put("code", code)
                    .put("fatal", false)
                    .put("retryable", false));
        }

        Intrinsics.checkNotNullExpressionValue(putState, "also(...)");
        return putState;
    }

    /** 校验并执行播放命令，返回执行器响应 */
    public static JSONObject executeCommand(
            JSONObject payload, String action, Function0 task, int flags
    ) throws JSONException {
        // Flag 4 turns on the current-operation check below; flag 8 reports success as applied
        // instead of accepted.
        boolean requireCurrentOperation = (flags & 4) != 0;
        String acceptedState = (flags & 8) != 0 ? "applied" : "accepted";

        synchronized (instance) {
            String operationIdRaw = payload.optString("operation_id");
            Intrinsics.checkNotNullExpressionValue(operationIdRaw, "optString(...)");
            // Ids are trimmed, so an id made only of whitespace counts as missing.
            String operationId = StringsKt.trim(operationIdRaw).toString();

            String commandIdRaw = payload.optString("command_id");
            Intrinsics.checkNotNullExpressionValue(commandIdRaw, "optString(...)");
            String commandId = StringsKt.trim(commandIdRaw).toString();

            long generation = payload.optLong("generation", 0L);
            // A negative or absent generation becomes 0.
            if (generation < 0) generation = 0L;

            String protocol = payload.optString("protocol");
            boolean protocolValid = Intrinsics.areEqual(protocol, "elneto.playback-executor.v1");
            // Checks run in a fixed order and the first failure throws to the caller; such
            // rejections are not cached, and the task does not run.
            if (!protocolValid) {
                throw new IllegalArgumentException("native_playback_protocol_invalid");
            }

            if (operationId.length() <= 0) {
                throw new IllegalArgumentException("native_playback_operation_id_missing");
            }
            if (commandId.length() <= 0) {
                throw new IllegalArgumentException("native_playback_command_id_missing");
            }

            PlaybackAction.Companion.getClass();
            Iterator pi = PlaybackAction.ENTRIES.iterator();
            PlaybackAction actionCheck = null;
            while (true) {
                if (!pi.hasNext()) break;
                Object e = pi.next();
                if (((PlaybackAction) e).value.equals(action)) {
                    actionCheck = (PlaybackAction) e;
                    break;
                }
            }

            if (actionCheck == null) {
                throw new IllegalArgumentException("native_playback_action_unsupported");
            }

            String payloadAction = payload.optString("action");
            if (!Intrinsics.areEqual(payloadAction, action)) {
                throw new IllegalArgumentException("native_playback_action_mismatch");
            }

            // Example: operation op1 and command c7 give the key op1|c7. A repeat returns a copy
            // of the stored response with state duplicate, without rerunning the task or updating
            // the generation.
            String cacheKey = operationId + '|' + commandId;
            JSONObject cachedResult = recentResults.get(cacheKey);
            if (cachedResult != null) {
                // Copying through toString keeps the cached response unchanged when its state is
                // overwritten.
                JSONObject dup = new JSONObject(cachedResult.toString())
                        .put("state", "duplicate");
                Intrinsics.checkNotNullExpressionValue(dup, "put(...)");
                return dup;
            }

            if (requireCurrentOperation) {
                String currentOpRaw = NativePlayerSession.getCurrentState()
                        .optString("operation_id");
                Intrinsics.checkNotNullExpressionValue(currentOpRaw, "optString(...)");
                String currentOp = StringsKt.trim(currentOpRaw).toString();
                // An empty current operation places no restriction.
                if (currentOp.length() != 0 && !currentOp.equals(operationId)) {
                    throw new IllegalArgumentException("native_playback_operation_mismatch");
                }
            }

            // The locks are taken in this order: instance first, then
            // NativePlayerSession.INSTANCE.
            synchronized (NativePlayerSession.INSTANCE) {
                NativePlayerHost active = NativePlayerSession.getActivePlayer();
                if (active != null) {
                    if (generation < 0) generation = 0L;
                    active.updateGeneration(generation, operationId);
                }
            }

            Object result;
            try {
                result = task.invoke();
            } catch (Throwable ex) {
                // A throwing task becomes a failure value instead of escaping, so it is reported
                // as a rejected response.
                result = ErrorReporter.createFailure(ex);
            }

            Throwable exception = Result.exceptionOrNull(result);
            JSONObject wrapped;
            if (exception == null) {
                wrapped = buildResponse(operationId, commandId, generation, true, acceptedState,
                        (JSONObject) result, null, 64);
            } else {
                wrapped = buildResponse(operationId, commandId, generation, false, "rejected",
                        null, exception, 32);
            }

            // Rejected responses are cached too, so resending the same ids after a failure returns
            // that rejection marked duplicate.
            recentResults.put(cacheKey, new JSONObject(wrapped.toString()));
            // Removes the oldest entries until at most 256 remain; the 257th insert evicts the
            // first one.
            while (true) {
                LinkedHashMap<String, JSONObject> cache = recentResults;
                if (cache.size() <= 256) break;
                Set keys = cache.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                cache.remove(CollectionsKt.first(keys));
            }

            return wrapped;
        }
    }
}
