/*
 * Holds one playback failure reported by the page: its origin, category, optional code, message
 * and HTTP status, retry and fatal flags, the suggested action and the offered actions, an
 * optional retry delay and reset time, and an optional recommended line. fromJson builds it from a
 * JSON object, resolving names through PlaybackFailureCategory and NativePlaybackCache, and
 * rejects the whole object if any name does not resolve. userMessage turns the category and
 * message into display text. equals, hashCode and toString cover every field.
 */
package app.player;

import java.util.ArrayList;
import java.util.List;

import camera.CameraUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativePlaybackFailure {
    public final String origin;
    public final PlaybackFailureCategory category;
    public final String code;
    public final String message;
    public final Integer httpStatus;
    public final boolean retryable;
    public final boolean fatal;
    public final NativePlaybackEntry action;
    /**
     * Entries resolved from the availableActions array, in array order; empty when that array is
     * absent.
     */
    public final List availableActions;
    public final boolean automatic;
    public final boolean preserveManualSelection;
    /**
     * Null when the JSON had no retryAfterMs key, which is distinct from a present value of zero.
     */
    public final Long retryAfterMs;
    public final String resetAt;
    public final NativePlaybackRecommendedLine recommendedLine;

    public NativePlaybackFailure(String origin, PlaybackFailureCategory category, String code, String message, Integer httpStatus, boolean retryable, boolean fatal, NativePlaybackEntry action, List availableActions, boolean automatic, boolean preserveManualSelection, Long retryAfterMs, String resetAt, NativePlaybackRecommendedLine recommendedLine) {
        this.origin = origin;
        this.category = category;
        this.code = code;
        this.message = message;
        this.httpStatus = httpStatus;
        this.retryable = retryable;
        this.fatal = fatal;
        this.action = action;
        this.availableActions = availableActions;
        this.automatic = automatic;
        this.preserveManualSelection = preserveManualSelection;
        this.retryAfterMs = retryAfterMs;
        this.resetAt = resetAt;
        this.recommendedLine = recommendedLine;
    }

    /**
     * The failure the page's error object describes (keys as the fields; category and actions by
     * wire name), or null when its category or an action name is missing or unknown.
     */
    public static NativePlaybackFailure fromJson(JSONObject json) {
        PlaybackFailureCategory category = null;
        // The loop has no break, so if two constants share a wire name, the later one in
        // declaration order wins.
        for (PlaybackFailureCategory candidate : PlaybackFailureCategory.values()) {
            if (candidate.wireName.equals(json.optString("category"))) {
                category = candidate;
            }
        }
        NativePlaybackEntry action = NativePlaybackCache.findByName(json.optString("action"));
        if (category == null || action == null) {
            return null;
        }
        ArrayList actions = new ArrayList();
        JSONArray names = json.optJSONArray("availableActions");
        // A missing array gives an empty list. One unresolvable name anywhere rejects the whole
        // failure: for example, ["x", "bogus"] with bogus unknown returns null even though x
        // resolved.
        for (int i = 0; names != null && i < names.length(); i++) {
            NativePlaybackEntry entry = NativePlaybackCache.findByName(names.optString(i));
            if (entry == null) {
                return null;
            }
            actions.add(entry);
        }
        JSONObject line = json.optJSONObject("recommendedLine");
        // Optional strings use optString with a null default, so absent keys stay null. httpStatus
        // and retryAfterMs are boxed only when their key exists. A recommendedLine object yields
        // its playbackSourceId and an optional label.
        return new NativePlaybackFailure(json.optString("origin"), category, json.optString("code", null),
                json.optString("message", null), json.has("httpStatus") ? json.optInt("httpStatus") : null,
                json.optBoolean("retryable"), json.optBoolean("fatal"), action, actions, json.optBoolean("automatic"),
                json.optBoolean("preserveManualSelection"), json.has("retryAfterMs") ? json.optLong("retryAfterMs") : null,
                json.optString("resetAt", null), line == null ? null
                        : new NativePlaybackRecommendedLine(line.optString("playbackSourceId"), line.optString("label", null)));
    }

    /**
     * Picks text by the category's ordinal, so reordering the PlaybackFailureCategory constants
     * changes which text each category gets. Ordinals 0, 3, 5 and 7 always use fixed text and
     * ignore message. The others use message when it is non-null and otherwise fall back to a
     * fixed text per ordinal.
     */
    public final String userMessage() {
        PlaybackFailureCategory cat = this.category;
        switch (cat.ordinal()) {
            case 0:
                return "今日词元不足，可切换普通线路或登录账号继续";
            case 3:
                return "登录账号后可继续播放，也可以选择其他线路";
            case 5:
            case 7:
                return "当前线路暂时无法播放，可重试或选择其他线路";
            default:
                break;
        }

        String msg = this.message;
        if (msg != null) {
            return msg;
        }

        switch (cat.ordinal()) {
            case 0:
            case 3:
            case 5:
            case 7:
                // These ordinals already returned in the first switch, so this branch only keeps
                // the second switch exhaustive.
                throw new IllegalStateException("handled above");
            case 1:
                return "网络连接异常，请稍后重试";
            case 2:
                return "播放请求超时，请重试";
            case 4:
                return "当前账号无法使用此线路";
            case 6:
                return "播放服务暂时不可用";
            case 8:
                return "播放请求无效";
            case 9:
                return "播放器数据加载失败，请稍后重试";
            default:
                // Reached only for an ordinal above 9, that is, a category constant that has no
                // text here.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativePlaybackFailure)) return false;
        NativePlaybackFailure that = (NativePlaybackFailure) other;
        if (!Intrinsics.areEqual(origin, that.origin)) return false;
        // category and action are compared by reference. The nullable fields go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (category != that.category) return false;
        if (!Intrinsics.areEqual(code, that.code)) return false;
        if (!Intrinsics.areEqual(message, that.message)) return false;
        if (!Intrinsics.areEqual(httpStatus, that.httpStatus)) return false;
        if (retryable != that.retryable) return false;
        if (fatal != that.fatal) return false;
        if (action != that.action) return false;
        if (!Intrinsics.areEqual(availableActions, that.availableActions)) return false;
        if (automatic != that.automatic) return false;
        if (preserveManualSelection != that.preserveManualSelection) return false;
        if (!Intrinsics.areEqual(retryAfterMs, that.retryAfterMs)) return false;
        if (!Intrinsics.areEqual(resetAt, that.resetAt)) return false;
        return Intrinsics.areEqual(recommendedLine, that.recommendedLine);
    }

    @Override
    public int hashCode() {
        int result;
        // Folds the fields in the same order as equals, multiplying by 31 between steps. message,
        // httpStatus, retryAfterMs, resetAt and recommendedLine contribute 0 when null.
        result = origin.hashCode() * 31;
        result = (category.hashCode() + result) * 31;
        result = CameraUtils.combineStringHash(code, result, 31);
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        result = (result + (httpStatus == null ? 0 : httpStatus.hashCode())) * 31;
        result = CameraUtils.combineBooleanHash(retryable, result, 31);
        result = CameraUtils.combineBooleanHash(fatal, result, 31);
        result = (action.hashCode() + result) * 31;
        result = (availableActions.hashCode() + result) * 31;
        result = CameraUtils.combineBooleanHash(automatic, result, 31);
        result = CameraUtils.combineBooleanHash(preserveManualSelection, result, 31);
        result = (result + (retryAfterMs == null ? 0 : retryAfterMs.hashCode())) * 31;
        result = (result + (resetAt == null ? 0 : resetAt.hashCode())) * 31;
        result = result + (recommendedLine == null ? 0 : recommendedLine.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NativePlaybackFailure(origin=" + origin + ", category=" + category + ", code=" + code + ", message=" + message + ", httpStatus=" + httpStatus + ", retryable=" + retryable + ", fatal=" + fatal + ", action=" + action + ", availableActions=" + availableActions + ", automatic=" + automatic + ", preserveManualSelection=" + preserveManualSelection + ", retryAfterMs=" + retryAfterMs + ", resetAt=" + resetAt + ", recommendedLine=" + recommendedLine + ")";
    }
}
