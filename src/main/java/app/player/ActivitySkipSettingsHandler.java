/*
 * Handles a new intro and outro pair for the current episode, given as two Double values in
 * seconds. A pair whose sum reaches the episode duration is refused with a toast, and nothing
 * changes. Otherwise the values are stored on the activity's spec and marked as user-chosen. They
 * are then saved through NativeJsonHelpers, announced to the web layer as
 * playback.nativeSkipSettingsDidChange and locally as skipsettingschange, and followed by
 * checkSkipIntro. Both paths return Unit.
 */
package app.player;

import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

import app.bridge2.WebViewBridge;
import kotlin.Unit;
import app.lantano.NativeJsonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ActivitySkipSettingsHandler implements Function2 {
    /**
     * Episode length fixed when the handler is built; it is used for the overlap check, the saved
     * settings and the payload instead of re-reading the player.
     */
    public final double durationSeconds;
    public final NativePlayerActivity player;

    public ActivitySkipSettingsHandler(double durationSeconds, NativePlayerActivity player) {
        this.durationSeconds = durationSeconds;
        this.player = player;
    }

    @Override
    public Object invoke(Object introVal, Object outroVal) {
        try {
            // Each argument must be a Double; anything else throws ClassCastException, which
            // leaves through the catch below.
            double introSeconds = (Double) introVal;
            double outroSeconds = (Double) outroVal;
            NativePlayerActivity activity = player;
            double duration = durationSeconds;

            // Equality also counts as covering: with a 1500 s episode, a 90 s intro plus a 1410 s
            // outro gives 1500 and is refused.
            if (introSeconds + outroSeconds >= duration) {
                Toast.makeText(activity, "片头和片尾不能覆盖整集", Toast.LENGTH_SHORT).show();
            } else {
                NativePlaybackSpec spec = activity.spec;
                // Reaching this before the activity's spec is set throws
                // UninitializedPropertyAccessException, before any state has changed.
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                spec.introSeconds = introSeconds;
                spec.outroSeconds = outroSeconds;
                activity.skipSettingsSource = "user";
                activity.autoSkippedEpisodeId = activity.computeSessionKey();
                activity.skipTracker.reset();

                spec = activity.spec;
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                // The saved values are read back from spec, so they match exactly what was just
                // accepted.
                String variantId = spec.variantId;
                double introSec = spec.introSeconds;
                double outroSec = spec.outroSeconds;
                NativeJsonHelpers.saveSkipSettings(activity, variantId, introSec, outroSec, duration);

                spec = activity.spec;
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                // Example: a duration of 1500 s and an outro of 90 s give an outro start of 1410
                // s.
                double outroStartSec = duration - spec.outroSeconds;
                String eventId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(eventId, "toString(...)");

                WeakReference webViewRef = WebViewBridge.webViewRef;
                // The event payload starts from the activity's state snapshot; the event id is
                // written under both a snake_case and a camelCase key.
                JSONObject payload = activity.buildStatePayload();
                payload = payload.put("event_id", eventId)
                        .put("eventId", eventId);
                spec = activity.spec;
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                payload = payload.put("variantId", spec.variantId);
                spec = activity.spec;
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                PlaybackEpisode selectedEp = spec.selectedEpisode();
                Object episodeId = selectedEp != null ? selectedEp.getRequestEpisodeId() : null;
                // JSONObject.NULL keeps the key present as a JSON null when no episode is
                // selected, since org.json's put with a Java null removes the key.
                if (episodeId == null) episodeId = JSONObject.NULL;
                payload = payload.put("episodeId", episodeId);
                spec = activity.spec;
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                selectedEp = spec.selectedEpisode();
                Object episodeLabel = selectedEp != null ? selectedEp.label : null;
                if (episodeLabel == null) episodeLabel = JSONObject.NULL;
                payload = payload.put("episodeLabel", episodeLabel);
                payload = payload.put("durationSeconds", duration);
                spec = activity.spec;
                if (spec == null) { Intrinsics.throwUninitializedPropertyAccessException("spec"); throw null; }
                payload = payload.put("introEndSeconds", spec.introSeconds);
                payload = payload.put("outroStartSeconds", outroStartSec);
                payload = payload.put("surface", "android_555_player");
                Intrinsics.checkNotNullExpressionValue(payload, "put(...)");

                // Order: the web bridge event goes first, then the activity's own event, then
                // checkSkipIntro, once spec already holds the new values.
                WebViewBridge.dispatchEvent("playback.nativeSkipSettingsDidChange", payload);
                activity.dispatchEvent("skipsettingschange", null);
                activity.checkSkipIntro();
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** 不声明地重新抛出受检异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
