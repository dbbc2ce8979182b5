/*
 * Two-argument callback that checks and applies new intro and outro skip lengths, in seconds, for
 * an episode of a fixed duration. A pair that covers the whole episode only shows a toast and
 * changes nothing. Otherwise the lengths are stored in the spec, the skip tracker is reset, and
 * the values are saved per variant. If a session exists, a change event goes to the WebView bridge
 * and to the host. The auto-skip check runs last on every accepted change.
 */
package app.player;

import android.widget.Toast;

import app.bridge2.WebViewBridge;
import app.lantano.NativeJsonHelpers;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

public final class SkipSettingsHandler implements kotlin.jvm.functions.Function2 {
    public final double durationSeconds;
    public final NativePlayerHost player;
    public final NativePlaybackSpec settings;

    public SkipSettingsHandler(double d, NativePlayerHost nativePlayerHost, NativePlaybackSpec nativePlaybackSpec) {
        this.durationSeconds = d;
        this.player = nativePlayerHost;
        this.settings = nativePlaybackSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            Object episodeId;
            Object episodeLabel;
            NativePlayerHost nativePlayerHost = this.player;
            double introSeconds = ((Double) obj).doubleValue();
            double outroSeconds = ((Double) obj2).doubleValue();
            // Example: for a duration of 1500, intro 90 and outro 120 sum to 210 and are accepted.
            // Intro 800 and outro 700 sum to exactly 1500 and are rejected.
            if (introSeconds + outroSeconds >= this.durationSeconds) {
                Toast.makeText(nativePlayerHost.activity, "片头和片尾不能覆盖整集", Toast.LENGTH_SHORT).show();
            } else {
                NativePlaybackSpec nativePlaybackSpec = this.settings;
                nativePlaybackSpec.introSeconds = introSeconds;
                nativePlaybackSpec.outroSeconds = outroSeconds;
                nativePlayerHost.lastEpisodeKey = nativePlayerHost.buildMediaKey();
                // The episode key is recomputed before the tracker reset, so the tracker restarts
                // against the current episode.
                nativePlayerHost.skipTracker.reset();
                double durationSeconds = this.durationSeconds;
                NativeJsonHelpers.saveSkipSettings(nativePlayerHost.activity, nativePlaybackSpec.variantId, introSeconds, outroSeconds, durationSeconds);
                // The event reads its skip values from the session, which may be a different spec
                // from the one just updated.
                NativePlaybackSpec skipSettings = nativePlayerHost.session;
                if (skipSettings != null) {
                    // The same random id is sent under both "event_id" and "eventId".
                    String eventId = UUID.randomUUID().toString();
                    WeakReference weakReference = WebViewBridge.webViewRef;
                    JSONObject jSONObjectPut2 = nativePlayerHost.buildPlayerState().put("event_id", eventId).put("eventId", eventId).put("variantId", skipSettings.variantId);
                    PlaybackEpisode playbackEpisodeSelectedEpisode = skipSettings.selectedEpisode();
                    // A missing episode or id becomes JSONObject.NULL, so the key is still sent as
                    // JSON null instead of being dropped.
                    if (playbackEpisodeSelectedEpisode == null || (episodeId = playbackEpisodeSelectedEpisode.getRequestEpisodeId()) == null) {
                        episodeId = JSONObject.NULL;
                    }
                    JSONObject jSONObjectPut3 = jSONObjectPut2.put("episodeId", episodeId);
                    PlaybackEpisode playbackEpisodeSelectedEpisode2 = skipSettings.selectedEpisode();
                    if (playbackEpisodeSelectedEpisode2 == null || (episodeLabel = playbackEpisodeSelectedEpisode2.label) == null) {
                        episodeLabel = JSONObject.NULL;
                    }
                    // The outro is reported as a start time. For example, a duration of 1500 and
                    // an outro of 120 give 1380.
                    JSONObject jSONObjectPut4 = jSONObjectPut3.put("episodeLabel", episodeLabel).put("durationSeconds", durationSeconds).put("introEndSeconds", skipSettings.introSeconds).put("outroStartSeconds", durationSeconds - skipSettings.outroSeconds).put("surface", "android_555_singleton_player");
                    Intrinsics.checkNotNullExpressionValue(jSONObjectPut4, "put(...)");
                    WebViewBridge.dispatchEvent("playback.nativeSkipSettingsDidChange", jSONObjectPut4);
                    nativePlayerHost.emitEvent("skipsettingschange", null);
                }
                // Runs even when there is no session, but never after a rejected pair.
                nativePlayerHost.checkAutoSkip();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast is unchecked, so the original throwable leaves unchanged. The
        // declared RuntimeException return only lets call sites write throw, and it never
        // completes normally.
        throw (T) thrown;
    }
}
