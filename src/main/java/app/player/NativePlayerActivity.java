/*
 * Runs a full-screen native video player for a JSON payload that NativePlayerSession resolves from
 * the launching intent's token, and reports its state back to the page. onCreate parses the
 * payload into spec, builds NativePlayer, StandardControllerView and DanmakuController, and calls
 * loadSource, which every later episode, line or resolved-playback change also goes through. The
 * session key (variant|episode|line) ties once-per-episode actions such as intro skip,
 * next-episode triggering and skip-boundary preview to one media item. Data the player needs from
 * the page goes out as a "playback.nativeDataRequest" carrying a random requestId, and its
 * callback waits in pendingCallbacks until it is removed or the 12-second timeout fails it. State
 * changes go out as "playback.nativePlayerDidChange" events, and pausing or closing writes a
 * standby copy of the state back to NativePlayerSession.
 */
package app.player;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge2.WebViewBridge;
import app.danmaku.DanmakuController;
import app.danmaku.settings.DanmakuSettingsPopup;
import app.host.DeferredTask;
import app.media.core.PlayerView;
import app.playback.util.MediaUtils;
import kotlin.jvm.functions.Function0;

/**
 * The dedicated player screen behind NativeLandscapePlayerActivity and
 * NativePortraitPlayerActivity: plays the payload that NativePlayerSession hands over, with the
 * controller, danmaku, episode/line panels, skip intro/outro, sleep timer, picture-in-picture and
 * a 1-s progress tick, and reports its state to the page over the bridge.
 */
public class NativePlayerActivity extends h.k_2 {
    /**
     * Token read in onCreate and onNewIntent and passed to NativePlayerSession.resolvePayload to
     * obtain the payload JSON.
     */
    public static final String EXTRA_TOKEN = "com.elneto.mobile.extra.NATIVE_PLAYBACK_PAYLOAD_TOKEN";
    /**
     * Only the value "portrait" selects portrait; any other value, or no extra, starts in sensor
     * landscape.
     */
    public static final String EXTRA_ORIENTATION = "com.elneto.mobile.extra.NATIVE_PLAYBACK_INITIAL_ORIENTATION";
    /**
     * Sent as "surface" in every state payload and data request.
     */
    public static final String SURFACE = "android_555_player";

    /** An extra controller action (the controller's save button). */
    public interface ExtraAction {
        void handle();
    }

    /**
     * Both handlers use the main looper, but they are kept apart so finishPlayer can clear the
     * progress tick alone while tasks posted on mainHandler survive; onDestroy clears both.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public NativePlayer playerView;
    public StandardControllerView controller;
    public NativePlaybackSpec spec;
    public DanmakuController danmakuSession;
    public final PlayerHelper skipTracker = new PlayerHelper(0);
    public SleepTimer sleepTimer;
    public PlayerTheme playerTheme = PlayerTheme.DEFAULT;
    public tracking.DownloadHolder progressReporter = new tracking.DownloadHolder();
    public app.progress.RetryPolicy retryPolicy;
    public h.h_2 dialog;
    public SpeedPanelPopup preloadTask;
    public MoreMenuPopup resolveTask;
    public DanmakuSettingsPopup loadTask;
    public DeferredTask pendingUiTask;
    public Object pendingErrorCheck;
    /**
     * By default the controller's extra action opens the picker on its episodes tab.
     */
    public ExtraAction extraActionHandler = () -> showEpisodePicker(EpisodeDirectoryTab.EPISODES);
    /**
     * Pending page requests keyed by requestId, in insertion order; whichever path removes an
     * entry first gets the callback, so the timeout finds null and does nothing once the entry is
     * gone.
     */
    public final LinkedHashMap<String, kotlin.jvm.functions.Function1> pendingCallbacks = new LinkedHashMap<>();
    public List episodeGroups = new ArrayList();
    public List episodes = new ArrayList();
    /**
     * Paging window for the episode panel: the total is at least the number of parsed episodes,
     * the offset is never negative and the page limit is at least 1.
     */
    public int episodeTotalCount;
    public int loadedEpisodeOffset;
    public int loadedEpisodePageLimit = 48;
    public Integer selectedEpisodeNumber;
    public Integer orientationState;
    public int initialOrientation;
    public int videoWidth;
    public int videoHeight;
    /**
     * Start position of the current load in milliseconds, set by loadSource from seconds; for
     * example 12.5 s becomes 12500 and a negative value becomes 0.
     */
    public long startPositionMs;
    /**
     * Replaced in onCreate by the stored preference (default 2.0), snapped by
     * PlaybackRates.nearestSpeed.
     */
    public double longPressRate = 3.0d;
    /**
     * Rate to return to when a long-press speed-up ends; null means none is active, so
     * endLongPressRate then does nothing.
     */
    public Double longPressRestoreRate;
    public boolean autoPictureInPicture;
    public boolean doubleTapSeekEnabled = true;
    public boolean autoPlay = true;
    public boolean pendingPlay;
    public boolean playingNow;
    public boolean loadingVisible;
    /**
     * Stays "idle" until the first loadSource sets "loading"; it is reported as loadingPhase in
     * every state payload.
     */
    public String loadingPhase = "idle";
    /**
     * Either of these flags suppresses the full loading overlay in loadSource and refreshOverlay.
     */
    public boolean seamlessTransition;
    public boolean lightweightPending;
    public String currentSourceKey;
    public String pendingSourceKey;
    public String pendingResolvedKey;
    /**
     * Despite its name, this holds a session key: the key for which the next episode has already
     * been started, so ending and triggerNextEpisode fire at most once per key until
     * clearPendingIds resets it.
     */
    public String nextTriggeredEpisodeId;
    public Integer skipOutroSecondsShown;
    public String skipSettingsSource;
    /**
     * Also a session key: the episode/line whose intro check has already run.
     */
    public String autoSkippedEpisodeId;
    /**
     * Position to restore after a skip-boundary preview; non-null means a preview is in progress.
     */
    public Long nextCheckAt;
    /**
     * Holds the session key at the start of the preview, not a title; the restore only happens if
     * it still matches.
     */
    public String fallbackTitle;
    public boolean replayPending;
    public boolean finishing;
    /**
     * Once set, finishPlayer removes the whole task instead of only finishing the activity.
     */
    public boolean pipWasActive;
    public boolean pipPending;
    public boolean autoEnterPip;
    /** One-shot flag: set once auto PiP has been entered (PlayerDelayedTask 2) or the post-ready resolve posted. */
    public boolean inPictureInPicture;
    /**
     * Incremented by every loadSource, so a value captured before a load no longer matches after a
     * newer one.
     */
    public int loadGeneration;
    public String activeEpisodeId;
    public String playingEpisodeId;
    public String pendingRequestKey;
    public String pendingPrewarmEpisodeId;
    public JSONObject prewarmedPayload;
    public JSONObject payload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent leaves both extras null, which gives landscape and a token-less resolve.
        String token = intent != null ? intent.getStringExtra(EXTRA_TOKEN) : null;
        String orientation = intent != null ? intent.getStringExtra(EXTRA_ORIENTATION) : null;
        initialOrientation = "portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        setRequestedOrientation(initialOrientation);
        // The null third argument means there is no current payload to compare against, unlike in
        // onNewIntent.
        payload = NativePlayerSession.INSTANCE.resolvePayload(this, token, null);
        spec = MediaUtils.parsePayload(payload);
        // An explicit "autoPlay" wins; otherwise play unless "paused" is true, so {"paused":true}
        // gives false and an empty payload gives true.
        autoPlay = payload.optBoolean("autoPlay", !payload.optBoolean("paused", false));
        // Example: a payload claiming 10 episodes with 24 parsed gives a total of 24.
        episodeTotalCount = Math.max(payload.optInt("episodeTotalCount", 0), spec.episodes.size());
        loadedEpisodeOffset = Math.max(0, payload.optInt("loadedEpisodePageOffset", 0));
        loadedEpisodePageLimit = Math.max(1, payload.optInt("loadedEpisodePageLimit", 48));
        episodeGroups = parseEpisodeGroups(payload);
        episodes = spec.episodes;
        android.content.SharedPreferences prefs = getSharedPreferences("elneto_native_player_preferences_v1", 0);
        longPressRate = PlaybackRates.nearestSpeed(prefs.getFloat("long_press_rate", 2.0F));
        autoPictureInPicture = prefs.getBoolean("auto_picture_in_picture", true);
        // The stored default here is false, so the field's initial true never takes effect.
        doubleTapSeekEnabled = prefs.getBoolean("double_tap_seek_enabled", false);
        Window window = getWindow();
        // Keeps the screen awake while this activity is shown, and the black decor avoids a light
        // flash before the first frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.getDecorView().setBackgroundColor(Color.BLACK);

        playerView = new NativePlayer(this);
        playerView.setPlayerFactory(PlaybackBackendFactory.INSTANCE);
        // Only the downloads entry gives the player a read cache; loadSource uses its presence to
        // look up the download's cache key.
        if ("downloads".equals(payload.optString("playerEntry"))) {
            app.download.DownloadController.INSTANCE.ensureInitialized(this);
            playerView.readCache = app.download.DownloadController.downloadCache;
        }
        controller = new StandardControllerView(this);
        PlayerActionHandler actions = new PlayerActionHandler(this, 0);
        controller.setCallbacks(actions);
        controller.setTitle(spec.title);
        controller.setDoubleTapSeekEnabled(doubleTapSeekEnabled);
        playerView.setVideoController(controller);
        playerView.addOnStateChangeListener(new PlaybackEventListener(this));
        // Danmaku data source: an offline snapshot with a selected episode is answered from the
        // offline store on its executor, and every other request goes to the page through
        // requestData.
        danmakuSession = new DanmakuController(controller, (kind, params, callback) -> {
            PlaybackEpisode episode = spec.selectedEpisode();
            if ("offline_snapshot".equals(payload.optString("danmakuMode")) && episode != null) {
                // Downloaded episodes answer danmaku from the offline store (id = download id).
                app.download.OfflineDanmakuStore.executor.execute(new app.download.DanmakuRunnable((String) kind,
                        episode.id, this, episode.episodeId, (JSONObject) params, (kotlin.jvm.functions.Function1) callback));
                return kotlin.Unit.INSTANCE;
            }
            requestData((String) kind, (JSONObject) params, (kotlin.jvm.functions.Function1) callback);
            return kotlin.Unit.INSTANCE;
        });
        sleepTimer = new SleepTimer(mainHandler, new timer.SleepTimerAction(0, this, NativePlayerActivity.class,
                "handleSleepTimerExpired", "handleSleepTimerExpired()V", 0, 0, 11));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Passes the system window insets to the controller for padding and returns them
        // unconsumed.
        root.setOnApplyWindowInsetsListener((v, insets) -> {
            controller.applyInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
        applyImmersiveMode();
        autoEnterPip = spec.startInPictureInPicture;
        // The first load uses the payload's start position and the autoPlay value worked out
        // above.
        loadSource(spec.startSeconds, autoPlay);
        // Starts the recurring task on progressHandler, which finishPlayer and onDestroy cancel
        // with removeCallbacksAndMessages(null).
        progressHandler.post(new app.dispatch.DispatchRunnable(7, this));
        if (autoEnterPip) {
            // Posted on the view so it runs only once the view is attached, after the first load
            // has begun.
            playerView.post(new PlayerDelayedTask(this, 2));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new token.
        setIntent(intent);
        String token = intent.getStringExtra(EXTRA_TOKEN);
        // The current payload is passed in, and an identical object back means nothing new, so the
        // running playback is left as is.
        JSONObject next = NativePlayerSession.INSTANCE.resolvePayload(this, token, payload);
        if (next != payload) {
            payload = next;
            spec = MediaUtils.parsePayload(next);
            controller.setTitle(spec.title);
            // A newly delivered payload always plays, whatever its autoPlay value.
            loadSource(spec.startSeconds, true);
        }
    }

    // ---- playback ----

    /** Loads the spec's current url at the given position (seconds). */
    public final void loadSource(double positionSeconds, boolean play) {
        // Each new load advances the generation, so work tied to an older load can recognise it is
        // stale.
        loadGeneration++;
        // Seconds to milliseconds, clamped at 0; for example 95.3 becomes 95300.
        startPositionMs = (long) Math.max(0d, positionSeconds * 1000d);
        currentSourceKey = computeSessionKey();
        // Both keys start out equal; the pending key marks the load still waiting to settle, and
        // clearPendingIds resets it.
        pendingSourceKey = currentSourceKey;
        activeEpisodeId = currentEpisodeId();
        autoPlay = play;
        loadingVisible = true;
        loadingPhase = "loading";
        String url = spec.getUrl();
        // With a read cache, the selected episode's id is looked up as a download; no matching
        // download clears the cache key instead of keeping the previous one.
        if (playerView.readCache != null && spec.selectedEpisode() != null) {
            // Offline episodes are downloads (episode id = download id); plain files are cached under their cache key.
            offline.RawItem download = app.download.DownloadController.findDownload(spec.selectedEpisode().id);
            playerView.cacheKey = download != null ? download.request.customCacheKey : null;
        }
        // The old media is released before loading so two sources never play at once.
        playerView.release();
        // The full loading overlay shows only for ordinary loads; seamless or lightweight switches
        // keep the current picture.
        controller.showLoading(null, null, !lightweightPending && !seamlessTransition);
        playerView.load(url, spec.buildHeaders(), startPositionMs);
        if (!play) {
            // When not playing, this task is queued on the view so it runs after load has
            // returned.
            playerView.post(new PlayerDelayedTask(this, 8));
        }
        DanmakuController danmaku = danmakuSession;
        PlaybackEpisode episode = spec.selectedEpisode();
        String episodeId = episode != null ? episode.episodeId : null;
        // The third argument is true only when the episode has an id, and the start position lets
        // danmaku begin at the right time.
        danmaku.updateEpisode(episodeId, episode != null ? episode.token : null, episodeId != null, startPositionMs);
        // Every load refreshes the session's standby copy with the new state.
        NativePlayerSession.INSTANCE.updateStandby(this, buildStatePayload());
    }

    public final void reloadCurrentSource() {
        long position = playerView.getCurrentPosition();
        // A positive position in milliseconds is resumed in seconds, for example 42300 becomes
        // 42.3; before any position exists the spec's start is used, and the reload always plays.
        loadSource(position > 0 ? position / 1000d : spec.startSeconds, true);
    }

    /**
     * Asks the page to resolve (kind, params) and plays the reply at the position; a failure
     * restores the play state, runs onDone and shows the failure dialog (PlaybackErrorHandler).
     */
    public final void switchSource(String kind, JSONObject params, double positionSeconds, String intent, Function0 onDone) {
        // autoPlay is captured now, so a failure restores the play state from before the switch;
        // the mask argument is not read by requestDataWithDefaults.
        requestDataWithDefaults(this, kind, params,
                new PlaybackErrorHandler(this, positionSeconds, autoPlay, intent, onDone, kind, params), 4);
    }

    /** Takes the page's resolved playback (a payload of the spec's form) and loads it. */
    public final void applyResolvedPlayback(JSONObject resolved, double positionSeconds, boolean play, String intent) {
        // Accepts either the playback object itself or a reply wrapping it under "playback".
        if (resolved != null && resolved.optJSONObject("playback") != null) {
            resolved = resolved.optJSONObject("playback");
        }
        // A null or empty reply keeps the current spec and only reloads it at the given position.
        if (resolved != null && resolved.length() > 0) {
            // Resolved keys are copied after the spec's own, so they override: base
            // {title:A,url:x} plus {url:y} gives {title:A,url:y}.
            JSONObject merged = new JSONObject();
            try {
                JSONObject base = spec.toPlaybackJson();
                for (Iterator<String> it = base.keys(); it.hasNext(); ) {
                    String k = it.next();
                    merged.put(k, base.opt(k));
                }
                for (Iterator<String> it = resolved.keys(); it.hasNext(); ) {
                    String k = it.next();
                    merged.put(k, resolved.opt(k));
                }
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            spec = MediaUtils.parsePayload(merged);
            controller.setTitle(spec.title);
        }
        // A switch that names an intent is seamless, which suppresses the full overlay in
        // loadSource; the intent is then sent as the event name.
        seamlessTransition = intent != null;
        loadSource(positionSeconds, play);
        if (intent != null) {
            dispatchEvent(intent, null);
        }
    }

    public final boolean switchEmbeddedEpisode(String episodeId) {
        // An unknown episode id leaves the current playback untouched and returns false.
        if (!spec.selectEpisode(episodeId)) {
            return false;
        }
        // The once-per-episode guards are reset before the load so the new episode can skip its
        // intro and trigger the next one again.
        clearPendingIds();
        loadSource(0d, true);
        dispatchEvent("episodechange", null);
        return true;
    }

    public final boolean switchEpisode(String episodeId) {
        // Embedded data already carries playable episodes; other modes must have the chosen
        // episode resolved by the page first.
        if (spec.dataMode == PlaybackMode.EMBEDDED) {
            return switchEmbeddedEpisode(episodeId);
        }
        PlaybackEpisode episode = PlaybackUtils.findOption(episodeId, spec.episodes);
        if (episode == null) {
            return false;
        }
        // Returns true once the resolve has started, not when it succeeds; the result callback
        // ignores its value.
        new PlaybackResolver(this, 1).invoke(episode, (kotlin.jvm.functions.Function1) result -> null);
        return true;
    }

    public final void selectEpisodeNumber(Integer number, boolean play) {
        // The number is stored even when it is out of range; it is 1-based, so 3 selects list
        // index 2.
        selectedEpisodeNumber = number;
        if (number == null || number < 1 || number > spec.episodes.size()) {
            return;
        }
        PlaybackEpisode episode = (PlaybackEpisode) spec.episodes.get(number - 1);
        if (play) {
            switchEpisode(episode.id);
        }
    }

    public final void playNextEpisode(Object unused) {
        PlaybackEpisode current = spec.selectedEpisode();
        // An episode missing from the list gives -1, the same as having no episode, and falls
        // through to asking the page.
        int index = current != null ? spec.episodes.indexOf(current) : -1;
        if (index >= 0 && index + 1 < spec.episodes.size()) {
            switchEpisode(((PlaybackEpisode) spec.episodes.get(index + 1)).id);
            return;
        }
        try {
            // With no local next episode, the page is asked through a "next_episode" intent
            // carrying the current state.
            WebViewBridge.dispatchEvent("playback.nativePlayerIntent", buildStatePayload().put("intent", "next_episode"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void triggerNextEpisode(long positionMs, String sessionKey) {
        // The key must match the currently loaded media and must not have fired already;
        // positionMs is not read.
        if (sessionKey != null && sessionKey.equals(computeSessionKey()) && !sessionKey.equals(nextTriggeredEpisodeId)) {
            nextTriggeredEpisodeId = sessionKey;
            playNextEpisode(null);
        }
    }

    public final void handlePlaybackEnded() {
        String key = computeSessionKey();
        // The same once-per-key guard as triggerNextEpisode, so a trigger and the end of the same
        // episode start only one switch.
        if (!key.equals(nextTriggeredEpisodeId)) {
            nextTriggeredEpisodeId = key;
            playNextEpisode(null);
        }
    }

    public final void clearPendingIds() {
        pendingSourceKey = null;
        pendingResolvedKey = null;
        nextTriggeredEpisodeId = null;
        autoSkippedEpisodeId = null;
        skipOutroSecondsShown = null;
    }

    /** Skips the intro once per episode when the position is still inside it. */
    public final void checkSkipIntro() {
        String key = computeSessionKey();
        if (spec.introSeconds <= 0 || key.equals(autoSkippedEpisodeId)) {
            return;
        }
        // The key is marked before the position test, so an episode first checked after its intro
        // will not be skipped later; with an 80-s intro, a check at 30 s seeks to 80000 ms, while
        // one at 120 s only marks it.
        autoSkippedEpisodeId = key;
        long introMs = (long) (spec.introSeconds * 1000);
        if (playerView.getCurrentPosition() < introMs) {
            playerView.seekTo(introMs);
            controller.showToast("已跳过片头");
        }
    }

    public final void setPlaybackRate(double rate) {
        setRate(rate);
    }

    public final void setRate(double rate) {
        spec.rate = rate;
        // The player speed is clamped to 0.25–4.0, so 5.0 plays at 4.0, while spec.rate and the
        // controller keep the requested value.
        playerView.setSpeed((float) Math.max(0.25d, Math.min(4.0d, rate)));
        controller.updateSpeed((float) rate, false);
        // The requested rate is persisted, and a "ratechange" event reports it.
        PlaybackRates.savePlaybackRate(this, rate);
        dispatchEvent("ratechange", null);
    }

    public final void endLongPressRate(String reason) {
        Double restore = longPressRestoreRate;
        if (restore == null) {
            return;
        }
        // Clearing first makes repeated end calls no-ops; the restore bypasses setRate, so neither
        // the saved rate nor spec.rate changes.
        longPressRestoreRate = null;
        playerView.setSpeed((float) restore.doubleValue());
        controller.updateSpeed((float) restore.doubleValue(), false);
        try {
            dispatchEvent("longpressrateend", new JSONObject().put("reason", reason));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void updateSleepTimer(Integer minutes) {
        // Null, zero or negative minutes cancel the timer; for example 30 starts a 30-minute
        // countdown.
        if (minutes == null || minutes <= 0) {
            sleepTimer.cancel();
        } else {
            sleepTimer.start(minutes);
        }
    }

    public final void handleSleepTimerExpired() {
        new timer.SleepTimerAction(0, this, NativePlayerActivity.class, "handleSleepTimerExpired",
                "handleSleepTimerExpired()V", 0, 0, 11).invoke();
    }

    // ---- skip boundary preview (the more menu's seek bars) ----

    public final void beginSkipBoundaryPreview() {
        // A second begin during a preview keeps the original restore point and play state.
        if (nextCheckAt == null) {
            long position = playerView.getCurrentPosition();
            nextCheckAt = position < 0 ? 0L : position;
            // Playback resumes afterwards if it was playing or was about to start on its own.
            replayPending = playerView.isPlaying() || autoPlay;
            fallbackTitle = computeSessionKey();
            playerView.pause();
        }
    }

    public final void previewSkipBoundary(double seconds) {
        // Seconds to milliseconds, clamped at 0; for example 12.4 seeks to 12400.
        playerView.seekTo((long) (Math.max(0d, seconds) * 1000d));
    }

    public final void finishSkipBoundaryPreview(Double seconds) {
        Long back = nextCheckAt;
        boolean play = replayPending;
        String key = fallbackTitle;
        // All three fields are cleared before the check, so an abandoned or mismatched preview
        // still ends the preview state.
        nextCheckAt = null;
        replayPending = false;
        fallbackTitle = null;
        // The saved position is restored only if the same episode and line are still loaded,
        // because it would be wrong for any other media; the seconds argument is not read.
        if (back != null && computeSessionKey().equals(key)) {
            playerView.seekTo(back);
            if (play) {
                playerView.start();
            }
        }
    }

    // ---- state and events ----

    public final String computeSessionKey() {
        PlaybackEpisode episode = spec.selectedEpisode();
        NativePlaybackSource line = spec.selectedLine();
        // Example: variant "v1", episode "e3" and line "L2" give "v1|e3|L2"; a missing episode or
        // line leaves its segment empty, as in "v1||".
        return spec.variantId + "|" + (episode != null ? episode.episodeId : "") + "|" + (line != null ? line.id : "");
    }

    public final String currentSessionKey() {
        return computeSessionKey();
    }

    public final String currentEpisodeId() {
        // Safe before onCreate has set spec, returning null then.
        PlaybackEpisode episode = spec != null ? spec.selectedEpisode() : null;
        return episode != null ? episode.episodeId : null;
    }

    public final JSONObject buildStatePayload() {
        try {
            JSONObject state = spec.toPlaybackJson();
            int playState = playerView.getCurrentPlayState();
            // Play state -1 reports failed, 1 or 6 buffering and 5 ended; every other state is
            // playing or paused, according to isPlaying.
            String name = playState == -1 ? "failed" : playState == 1 || playState == 6 ? "buffering"
                    : playState == 5 ? "ended" : playerView.isPlaying() ? "playing" : "paused";
            long position = Math.max(0L, playerView.getCurrentPosition());
            long duration = playerView.getDuration();
            // Times are sent in seconds: 83500 ms becomes 83.5, and an unknown duration (zero or
            // negative) becomes 0.0.
            return state.put("state", name).put("currentTime", position / 1000.0)
                    .put("duration", duration > 0 ? duration / 1000.0 : 0.0).put("rate", spec.rate)
                    .put("isPlaying", playerView.isPlaying()).put("loading", loadingVisible).put("loadingPhase", loadingPhase)
                    .put("pictureInPicture", isInPictureInPictureMode()).put("presentation", "fullscreen")
                    .put("videoWidth", videoWidth).put("videoHeight", videoHeight).put("surface", SURFACE);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final JSONObject buildEventPayload(String reason, boolean includeState) {
        try {
            JSONObject event = includeState ? buildStatePayload() : new JSONObject();
            return event.put("reason", reason).put("sessionKey", computeSessionKey());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void dispatchEvent(String eventName, JSONObject extra) {
        try {
            // Skips events raised before onCreate has built the spec and the player view.
            if (spec == null || playerView == null) {
                return;
            }
            // Each event gets a fresh fact_id and a wall-clock time, and keys from extra are
            // copied last so they override the state fields.
            JSONObject event = buildStatePayload().put("event", eventName)
                    .put("fact_id", UUID.randomUUID().toString()).put("occurred_at_ms", System.currentTimeMillis());
            if (extra != null) {
                for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                    String k = it.next();
                    event.put(k, extra.opt(k));
                }
            }
            WebViewBridge.dispatchEvent("playback.nativePlayerDidChange", event);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void emitClose() {
        // The event payload is passed as extra, so its reason and session key are laid over the
        // state.
        dispatchEvent("close", buildEventPayload("close", false));
    }

    public final void refreshOverlay() {
        controller.showLoading(null, null, loadingVisible && !seamlessTransition && !lightweightPending);
    }

    // ---- data requests to the page ----

    /** Sends a "playback.nativeDataRequest" and keeps the callback until the page answers. */
    public final void requestData(String kind, JSONObject params, kotlin.jvm.functions.Function1 callback) {
        try {
            // The callback is stored before the request is dispatched, so nothing sent back for
            // this id can arrive before the entry exists.
            String requestId = UUID.randomUUID().toString();
            pendingCallbacks.put(requestId, callback);
            // Caller params are copied after these common fields and override any of the same
            // name.
            JSONObject request = new JSONObject().put("requestId", requestId).put("operation_id", spec.operationId)
                    .put("protocol", "elneto.native-player-data.v1").put("kind", kind).put("variantId", spec.variantId)
                    .put("title", spec.title).put("selectedEpisodeId", currentEpisodeId() == null ? JSONObject.NULL : currentEpisodeId());
            NativePlaybackSource line = spec.selectedLine();
            request.put("selectedLineId", line != null ? line.id : JSONObject.NULL)
                    .put("lineSelectionMode", spec.lineSelectionMode.name().toLowerCase(java.util.Locale.ROOT))
                    .put("surface", SURFACE);
            if (params != null) {
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String k = it.next();
                    request.put(k, params.opt(k));
                }
            }
            WebViewBridge.dispatchEvent("playback.nativeDataRequest", request);
            // After 12 s a request still pending is removed and failed with
            // "native_data_request_timeout"; if it was removed earlier, nothing happens.
            mainHandler.postDelayed(() -> {
                kotlin.jvm.functions.Function1 pending = removePendingCallback(requestId);
                if (pending != null) {
                    pending.invoke(new e9.g_2(kotlin.ResultKt.createFailure(new IllegalStateException("native_data_request_timeout"))));
                }
            }, 12000L);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void requestNativeData(String kind, JSONObject params, boolean showLoading, String tag, kotlin.jvm.functions.Function1 callback) {
        if (showLoading) {
            // The tagged loading overlay is shown before the request goes out and is not hidden
            // here.
            controller.showLoading(tag, null, true);
        }
        requestData(kind, params, callback);
    }

    /** The Kotlin default-argument form; the callback may be any of the code's Function1 forms. */
    public static void requestDataWithDefaults(NativePlayerActivity activity, String kind, JSONObject params, Object callback, int mask) {
        // Null params become an empty object, and callbacks that are not already a Function1 are
        // wrapped in EpisodePanel.PanelCallback; the mask is not read.
        activity.requestData(kind, params == null ? new JSONObject() : params, callback instanceof kotlin.jvm.functions.Function1
                ? (kotlin.jvm.functions.Function1) callback : new EpisodePanel.PanelCallback(callback));
    }

    public final kotlin.jvm.functions.Function1 removePendingCallback(String requestId) {
        return pendingCallbacks.remove(requestId);
    }

    public static List parseEpisodeGroups(JSONObject payload) {
        List groups = new ArrayList();
        // "groups" is preferred, and "episodeGroups" is read only when it is absent; entries that
        // are not objects are skipped.
        JSONArray array = payload.optJSONArray("groups");
        if (array == null) {
            array = payload.optJSONArray("episodeGroups");
        }
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject g = array.optJSONObject(i);
            if (g != null) {
                // The label falls back to "title"; missing offset or limit read as 0 and missing
                // selected as false.
                groups.add(new EpisodeGroup(g.optString("id"), g.optString("label", g.optString("title")),
                        g.optInt("offset"), g.optInt("limit"), g.optBoolean("selected")));
            }
        }
        return groups;
    }

    // ---- panels and dialogs ----

    public final void showEpisodePicker(EpisodeDirectoryTab tab) {
        // Controls are hidden while the panel is up, and onSidePanelClosed shows them again.
        controller.hideControls();
        PlaybackEpisode episode = spec.selectedEpisode();
        NativePlaybackSource line = spec.selectedLine();
        // The panel receives the selected episode's and line's id fields, not episodeId, along
        // with the current paging window and handlers for picking, paging and resolving.
        new EpisodePanel(this, tab, episodes, episodeGroups, loadedEpisodeOffset, loadedEpisodePageLimit, episodeTotalCount,
                null, null, episode != null ? episode.id : null, line != null ? line.id : null, selectedEpisodeNumber,
                playerTheme, new PlayerCommandHandler(this, 5), new EpisodePageLoader(this, 0), new EpisodePageLoader(this, 1),
                new PlayerCommandHandler(this, 6), new PlaybackResolver(this, 1), new PlaybackResolver(this, 2),
                new PlayerCommandHandler(this, 7)).show();
    }

    public final void onSidePanelClosed() {
        applyImmersiveMode();
        controller.showControls();
    }

    /** The error dialog shown when playback stays failed: the error's message, retry and exit buttons. */
    public final void showPlaybackError(app.dlna.PlayerErrorTask retry, kotlin.jvm.functions.Function0 exit) {
        // Only one error dialog is kept; a previous one is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        h.g_2 builder = new h.g_2(this).setTitle("播放失败");
        String message = retry.error.message;
        // A null or blank error message is replaced by a generic failure text.
        builder.a.f = message == null || message.trim().isEmpty() ? "当前线路播放失败，请稍后重试或退出播放器" : message;
        builder.a.m = false;
        builder.c("重试", (d, which) -> retry.invoke());
        builder.a("退出播放器", (d, which) -> exit.invoke());
        dialog = builder.d();
        // The dialog's window copies the player's system UI flags so showing it does not bring the
        // system bars back.
        attachDialog(dialog);
    }

    public final void attachDialog(h.h_2 dialog) {
        applyDialogWindow(dialog);
    }

    public final void applyDialogWindow(android.app.Dialog dlg) {
        Window window = dlg.getWindow();
        if (window != null) {
            // The decor view may be absent before the dialog is created, which is why a null
            // window is skipped.
            window.getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    public final void keepPlayerPopupImmersive$app_release(View view) {
        view.setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
    }

    public final void keepPlayerPopupImmersive(View view) {
        keepPlayerPopupImmersive$app_release(view);
    }

    public final void handleFailure(NativePlaybackFailure failure) {
        // The string form of the action is compared with constant names; any other value,
        // including null, reloads the current source.
        String action = String.valueOf(failure.action);
        if (action.equals("CHOOSE_SOURCE")) {
            showEpisodePicker(EpisodeDirectoryTab.SOURCES);
        } else if (action.equals("REAUTHENTICATE")) {
            try {
                // The page gets the reauthenticate intent with the current state before the player
                // closes.
                WebViewBridge.dispatchEvent("playback.nativePlayerIntent", buildStatePayload().put("intent", "reauthenticate"));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            closePlayer();
        } else if (action.equals("EXIT")) {
            closePlayer();
        } else {
            reloadCurrentSource();
        }
    }

    // ---- window, orientation, picture-in-picture ----

    public final void applyImmersiveMode() {
        // Sticky immersive mode: content lays out under hidden status and navigation bars, which
        // come back only briefly on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public final void onSystemUiHidden() {
        applyImmersiveMode();
        controller.refresh();
    }

    public final void stopPlaybackUi() {
        controller.hideControls();
        controller.showLoading(null, null, false);
    }

    public static void cancelPendingUi(NativePlayerActivity activity) {
        DeferredTask task = activity.pendingUiTask;
        if (task != null) {
            activity.mainHandler.removeCallbacks(task);
        }
        // The field is cleared even when nothing was posted.
        activity.pendingUiTask = null;
    }

    /** Follows the video: landscape for wide videos, portrait for tall ones. */
    public final void applyVideoOrientation() {
        int w = videoWidth;
        int h = videoHeight;
        // Falls back to the player's size when the stored size is unknown.
        if (w <= 0 || h <= 0) {
            int[] size = playerView.getVideoSize();
            w = size[0];
            h = size[1];
        }
        // Portrait only for a known size taller than wide: 1080x1920 is portrait, while 1920x1080,
        // square or unknown sizes stay landscape.
        orientationState = w > 0 && h > w ? 1 : 0;
        setRequestedOrientation(orientationState == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Toggles between landscape and portrait. */
    public static void applyOrientationMode(NativePlayerActivity activity) {
        // Switches away from the current configuration: portrait goes to sensor landscape and
        // landscape goes to portrait.
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        activity.orientationState = portrait ? 0 : 1;
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public final void applyVideoSize() {
        int[] size = playerView.getVideoSize();
        // Only positive sizes are stored, so an unknown size does not erase the last known one;
        // the PiP parameters are then refreshed with it.
        if (size[0] > 0 && size[1] > 0) {
            videoWidth = size[0];
            videoHeight = size[1];
        }
        updatePipParams();
    }

    public final void syncDanmaku(Object unused) {
        // The window is requested from the current position, clamped at 0.
        long position = Math.max(0L, playerView.getCurrentPosition());
        danmakuSession.requestWindow(position, 0L, false);
    }

    public final boolean isPictureInPictureSupported() {
        // Picture-in-picture needs API 26 and a device that declares the feature.
        return Build.VERSION.SDK_INT >= 26 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public final PictureInPictureParams buildPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        if (videoWidth > 0 && videoHeight > 0) {
            // The ratio is clamped to 0.42–2.39 and truncated to thousandths: 1920x1080 gives
            // 1777/1000, and 3840x1080 is capped at 2390/1000.
            float ratio = Math.max(0.42f, Math.min(2.39f, videoWidth / (float) videoHeight));
            builder.setAspectRatio(new Rational((int) (ratio * 1000), 1000));
        }
        if (Build.VERSION.SDK_INT >= 31) {
            // Auto-enter on leaving the app is available from API 31 and is enabled only while the
            // preference is on and playback is running.
            builder.setAutoEnterEnabled(autoPictureInPicture && playingNow);
        }
        // The close action broadcasts to NativePictureInPictureCloseReceiver, as the host's does.
        if (Build.VERSION.SDK_INT >= 33) {
            // The close action's broadcast is limited to this package, and its PendingIntent is
            // immutable.
            Intent close = new Intent(this, com.elneto.mobile.player.NativePictureInPictureCloseReceiver.class)
                    .setAction("com.elneto.mobile.action.CLOSE_PICTURE_IN_PICTURE").setPackage(getPackageName());
            builder.setCloseAction(new android.app.RemoteAction(android.graphics.drawable.Icon.createWithResource(this,
                    android.R.drawable.ic_menu_close_clear_cancel), "Close", "Close",
                    android.app.PendingIntent.getBroadcast(this, 5261648, close,
                            android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_UPDATE_CURRENT)));
        }
        return builder.build();
    }

    public final void updatePipParams() {
        if (isPictureInPictureSupported()) {
            try {
                // Rejected parameters are ignored, leaving the previously set ones in place.
                setPictureInPictureParams(buildPipParams());
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Not in a state that accepts PiP parameters.
            }
        }
    }

    public final boolean enterPictureInPicture() {
        if (!isPictureInPictureSupported()) {
            return false;
        }
        try {
            // The pending flag is cleared whether or not entering succeeds.
            pipPending = false;
            boolean entered = enterPictureInPictureMode(buildPipParams());
            if (entered) {
                // Recorded so closing later removes the task, and the controls are hidden in the
                // small window.
                pipWasActive = true;
                controller.hideControls();
            }
            return entered;
        } catch (IllegalStateException | IllegalArgumentException e) {
            return false;
        }
    }

    public final void applyPipHiddenFix() {
        if (!isInPictureInPictureMode()) {
            enterPictureInPicture();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by home while playing, with the preference on and not closing, queues the entry
        // on the main handler instead of entering here.
        if (autoPictureInPicture && playingNow && !finishing) {
            pipPending = true;
            mainHandler.post(new PlayerDelayedTask(this, 1));
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPip, newConfig);
        if (inPip) {
            pipWasActive = true;
            controller.hideControls();
        } else {
            applyImmersiveMode();
            mainHandler.postDelayed(new PlayerDelayedTask(this, 0), 300L);
        }
        // Reported for both entering and leaving.
        dispatchEvent("pictureinpicturechange", null);
    }

    // ---- close ----

    public final void closePlayer() {
        // The standby write and the close event happen only on the first close; later calls only
        // finish again.
        if (!finishing) {
            // The position the player is closed at is the standby copy a later open of the same media resumes.
            NativePlayerSession.INSTANCE.updateStandby(this, buildStatePayload());
            finishing = true;
            emitClose();
        }
        finishPlayer(true);
    }

    public final void finishPlayer(boolean removeTask) {
        // Setting finishing stops onPause and onUserLeaveHint from writing standby or entering PiP
        // during teardown.
        finishing = true;
        progressHandler.removeCallbacksAndMessages(null);
        sleepTimer.cancel();
        // After PiP has been used, the activity's whole task is removed rather than only finishing
        // the activity.
        if (removeTask && Build.VERSION.SDK_INT >= 21 && pipWasActive) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        closePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In PiP the activity pauses while still playing, so no standby is written then, nor once
        // closing has already written it.
        if (!isInPictureInPictureMode() && !finishing) {
            NativePlayerSession.INSTANCE.updateStandby(this, buildStatePayload());
        }
    }

    @Override
    protected void onDestroy() {
        // Posted tasks, the timer, danmaku and the player are released before the session
        // reference is touched.
        progressHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        if (danmakuSession != null) {
            danmakuSession.dispose();
        }
        if (playerView != null) {
            playerView.release();
        }
        // Only this instance's own registration is cleared, so a newer player that has already
        // registered keeps its reference.
        if (NativePlayerSession.playerRef.get() == this) {
            NativePlayerSession.playerRef = new java.lang.ref.WeakReference<>(null);
            if (isFinishing()) {
                // A closed player is no longer opening; the session then answers with its standby copy.
                NativePlayerSession.pendingPayload = null;
            }
        }
        super.onDestroy();
    }
}
