package app.camera.coroutines;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** Window-insets helpers of the player. */
public final class InsetsUtil {
    private InsetsUtil() {
    }

    /**
     * The room the window keeps for the system bars, caption bar and display cutout (type mask 135)
     * that are shown at the moment.
     */
    public static Insets insetsOf(WindowInsetsCompat insets) {
        return insets.a.f(135);
    }

    /**
     * The player host the payload asks for: "playerHostMode" dedicated (or dedicated_activity /
     * activity) opens the player activity; anything else, or nothing, uses the singleton host.
     */
    public static app.player.PlayerHostMode getHostMode(org.json.JSONObject payload) {
        String mode = app.player.PlaybackUtils.optStringAny(payload, "playerHostMode", "player_host_mode", "hostMode");
        mode = mode == null ? "" : mode.trim().toLowerCase(java.util.Locale.ROOT);
        return mode.equals("dedicated") || mode.equals("dedicated_activity") || mode.equals("activity")
                ? app.player.PlayerHostMode.DEDICATED_ACTIVITY : app.player.PlayerHostMode.SINGLETON;
    }
}
