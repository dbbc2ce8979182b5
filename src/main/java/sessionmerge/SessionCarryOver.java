package sessionmerge;

import app.player.NativePlaybackSpec;

import org.json.JSONObject;

/**
 * Carries the user's state of the current session into a resolved one: the episode list when the
 * resolved playback brings none, and the skip settings the resolved payload does not set.
 */
public final class SessionCarryOver {
    private SessionCarryOver() {
    }

    public static void apply(NativePlaybackSpec current, NativePlaybackSpec resolved, JSONObject playbackJson) {
        if (resolved.episodes.isEmpty() && !current.episodes.isEmpty()) {
            resolved.episodes.addAll(current.episodes);
        }
        if (!playbackJson.has("introSeconds")) {
            resolved.introSeconds = current.introSeconds;
        }
        if (!playbackJson.has("outroSeconds")) {
            resolved.outroSeconds = current.outroSeconds;
        }
        if (!playbackJson.has("skipSettingsSource")) {
            resolved.skipSettingsSource = current.skipSettingsSource;
            resolved.skipSettingsSampleCount = current.skipSettingsSampleCount;
        }
    }
}
