/*
 * Holds one media playback failure as an immutable value: category, code, message, an optional
 * HTTP status, and flags for fatal and retryable. toJson turns it into a JSON report tagged with a
 * fixed "executor" value. equals, hashCode and toString each cover the same six fields, so two
 * errors with equal fields compare and hash alike.
 */
package app.player;

import org.json.JSONException;
import org.json.JSONObject;

import app.display.MiscUtils;

import camera.CameraUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlaybackError {
    public final String category;
    public final String code;
    public final String message;
    /**
     * May be null. toJson then leaves out "http_status", and hashCode counts it as 0.
     */
    public final Integer httpStatus;
    public final boolean fatal;
    public final boolean retryable;

    public MediaPlaybackError(String category, String code, String message, Integer httpStatus, boolean fatal, boolean retryable) {
        this.category = category;
        this.code = code;
        this.message = message;
        this.httpStatus = httpStatus;
        this.fatal = fatal;
        this.retryable = retryable;
    }

    public final JSONObject toJson() throws JSONException {
        // Each org.json put returns the same object, so the chain fills one JSONObject. A null
        // category, code or message is left out, because put with a null value removes that key.
        JSONObject jSONObjectPut = new JSONObject().put("executor", "android_media3").put("category", this.category).put("code", this.code).put("message", this.message).put("fatal", this.fatal).put("retryable", this.retryable);
        Integer num = this.httpStatus;
        if (num != null) {
            jSONObjectPut.put("http_status", num.intValue());
        }
        Intrinsics.checkNotNullExpressionValue(jSONObjectPut, "also(...)");
        return jSONObjectPut;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPlaybackError)) {
            return false;
        }
        MediaPlaybackError mediaPlaybackError = (MediaPlaybackError) obj;
        // Intrinsics.areEqual compares without throwing on null, so two errors that both lack an
        // httpStatus still match.
        if (!Intrinsics.areEqual(this.category, mediaPlaybackError.category) || !Intrinsics.areEqual(this.code, mediaPlaybackError.code) || !Intrinsics.areEqual(this.message, mediaPlaybackError.message) || !Intrinsics.areEqual(this.httpStatus, mediaPlaybackError.httpStatus) || this.fatal != mediaPlaybackError.fatal) {
            return false;
        }
        return this.retryable == mediaPlaybackError.retryable;
    }

    @Override
    public final int hashCode() {
        // category is dereferenced directly, so hashCode needs a non-null category. The fields
        // then go through the helpers in the same order that equals checks them.
        int iHashCode = this.category.hashCode() * 31;
        int iCodeHash = CameraUtils.combineStringHash(this.code, iHashCode, 31);
        int iCombineStringHash = CameraUtils.combineStringHash(this.message, iCodeHash, 31);
        Integer num = this.httpStatus;
        return Boolean.hashCode(this.retryable) + CameraUtils.combineBooleanHash(this.fatal, (iCombineStringHash + (num != null ? num.hashCode() : 0)) * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed prefix is "NativeMedia3PlaybackError", not the class name, so log searches
        // must use that text.
        StringBuilder sbBuildFiveString = MiscUtils.buildFiveString("NativeMedia3PlaybackError(category=", this.category, ", code=", this.code, ", message=");
        sbBuildFiveString.append(this.message);
        sbBuildFiveString.append(", httpStatus=");
        sbBuildFiveString.append(this.httpStatus);
        sbBuildFiveString.append(", fatal=");
        sbBuildFiveString.append(this.fatal);
        sbBuildFiveString.append(", retryable=");
        sbBuildFiveString.append(this.retryable);
        sbBuildFiveString.append(")");
        return sbBuildFiveString.toString();
    }
}
