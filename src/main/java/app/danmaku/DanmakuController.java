/*
 * Drives the player's danmaku layer by tracking the current episode, whether danmaku is shown and
 * whether the controller is disposed, and turning these into view calls and backend requests
 * through api. api takes a command name, a JSON payload and a callback. generation is bumped on
 * every episode change, hide and dispose, and each response handler captures it at send time so
 * answers to older requests are dropped. Window fetches are throttled by cooldownUntilMs and by
 * windowRequests, whose attempts counter doubles as a sequence number so only the newest window
 * response is applied.
 */
package app.danmaku;

import android.os.SystemClock;

import a.MathUtil;
import app.scan.CallbackAdapter;
import app.wrapper.ObjectWrapper;
import app.player.StandardControllerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class DanmakuController {
    public final StandardControllerView view;
    public final kotlin.jvm.functions.Function3 api;
    /**
     * Starts true, so danmaku shows as soon as an episode loads unless it was hidden through
     * showDanmaku.
     */
    public boolean visible;
    public final RetryState windowRequests;
    /**
     * Its target holds the elapsedRealtime of the last accepted send, or null before the first
     * one; sendDanmaku uses it to space sends.
     */
    public final ObjectWrapper sendLimiter;
    public String episodeId;
    public String episodeToken;
    public boolean episodeLoaded;
    public boolean disposed;
    public long generation;
    /**
     * The elapsedRealtime before which non-forced window requests are skipped; 0 means no
     * cooldown.
     */
    public long cooldownUntilMs;

    public DanmakuController(StandardControllerView view, kotlin.jvm.functions.Function3 api) {
        this.view = view;
        this.api = api;
        this.visible = true;
        this.windowRequests = new RetryState();
        this.sendLimiter = new ObjectWrapper(5);
        // Registers this controller with the view's window-request hook through CallbackAdapter
        // kind 23.
        view.setDanmakuWindowRequestListener(new CallbackAdapter(23, this));
    }

    public final void applyState(long positionMs, boolean enabled, boolean refresh) {
        long position;
        if (positionMs >= 0) {
            position = positionMs;
        } else {
            position = 0;
        }
        // Only an enabled refresh fetches data. The fetch is forced, so it ignores the cooldown
        // and any pending request.
        if (enabled && refresh) {
            requestWindow(position, 0L, true);
            MathUtil.remember(this.episodeId);
        }
        StandardControllerView standardControllerView = this.view;
        if (enabled) {
            // The seek runs only when enabling, and before setDanmakuEnabled.
            standardControllerView.seekDanmaku(position);
        }
        standardControllerView.setDanmakuEnabled(enabled);
    }

    public final void dispose() {
        // Bumping generation makes any window or send response still in flight be ignored.
        // disposed then blocks showDanmaku, sendDanmaku and requestWindow until updateEpisode
        // clears it.
        this.generation++;
        this.windowRequests.nextAttempt();
        this.cooldownUntilMs = 0L;
        this.disposed = true;

        StandardControllerView standardControllerView = this.view;
        standardControllerView.setDanmakuEnabled(false);
        standardControllerView.resetDanmaku();
    }

    public final void onWindowError(Throwable error) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Starts a 10-second cooldown. For example, after an error at 50000, non-forced
        // requestWindow calls are skipped until 60000; forced calls still go through.
        this.cooldownUntilMs = (long)10000 + elapsedRealtime;
        error.getMessage();
    }

    public final boolean showDanmaku(long positionMs, boolean show) {
        // Returns false and changes nothing when no episode is loaded or the controller is
        // disposed; otherwise it returns the requested state.
        if (this.episodeLoaded) {
            if (!this.disposed) {
                this.visible = show;
                // Hiding invalidates pending responses and clears the view, then applyState only
                // disables it. Showing leads to a forced fetch and a seek.
                if (!show) {
                    this.generation++;
                    this.windowRequests.nextAttempt();
                    this.cooldownUntilMs = 0L;
                    this.view.resetDanmaku();
                }
                applyState(positionMs, show, show);
                return show;
            }
        }
        return false;
    }

    public final void setSettings(DanmakuSettings danmakuSettings, long positionMs) {
        boolean active;
        this.view.setDanmakuUserSettings(danmakuSettings);
        // The view gets the settings in every case, but data is refetched only while an episode is
        // loaded, not disposed and visible.
        if (this.episodeLoaded && !this.disposed && this.visible) {
            active = true;
        } else {
            active = false;
        }
        if (active) {
            if (positionMs < 0) {
                positionMs = 0;
            }
            this.cooldownUntilMs = 0L;
            requestWindow(positionMs, 0L, true);
            MathUtil.remember(this.episodeId);
        }
    }

    public final void sendDanmaku(long positionMs, String text) {
        try {
            String currentEpisodeId = this.episodeId;
            if (currentEpisodeId != null) {
                // The emptiness check below applies to the result of ba.e_2.f0, not to the raw
                // text.
                String content = ba.e_2.f0(120, StringsKt.trim(text).toString());
                if (this.episodeLoaded && !this.disposed && content.length() != 0) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ObjectWrapper wrapper = this.sendLimiter;
                    Long lastSentAt = (Long) wrapper.target;
                    StandardControllerView standardControllerView = this.view;
                    // Sends closer than 3000 ms apart are refused with a toast. For example, with
                    // the last send at 10000, a send at 12500 gives 2500 < 3000 and returns
                    // without updating the stored time; a send at 13000 goes through.
                    if (lastSentAt != null && elapsedRealtime - lastSentAt < 3000L) {
                        standardControllerView.showToast("弹幕发送太快，请稍后再试");
                        return;
                    }
                    // The time is recorded before the request, so a failed send still counts
                    // toward the spacing.
                    wrapper.target = elapsedRealtime;
                    long genClone = this.generation;
                    if (positionMs < 0) {
                        positionMs = 0;
                    }
                    // The same id, such as local:3:13000, tags the local echo and is sent to the
                    // server as sourceId.
                    String innerStr = "local:" + genClone + ":" + elapsedRealtime;
                    // Sending while hidden turns danmaku on without a window fetch, so the local
                    // item can show.
                    if (!this.visible) {
                        this.visible = true;
                        applyState(positionMs, true, false);
                    }
                    DanmakuItem danmakuItem = new DanmakuItem(positionMs, 1, 0xffffff, 20, content, innerStr, true);
                    DanmakuView danmakuView = standardControllerView.danmakuView;
                    if (danmakuView != null) {
                        DanmakuWindow danmakuWindow = danmakuView.dataWindow;
                        // Without a current window, the range runs from 1000 ms before the
                        // position (never below 0) to 60000 ms after it, so position 500 gives 0
                        // to 60500. With a window, its start is kept and its end can only grow.
                        long fromMs = danmakuWindow != null ? danmakuWindow.fromMs : Math.max(0L, positionMs - 1000L);
                        long max = Math.max(danmakuWindow != null ? danmakuWindow.toMs : 0L, (long)60000 + positionMs);
                        String windowEpisodeId = danmakuWindow != null ? danmakuWindow.episodeId : null;
                        List windowItems = danmakuWindow != null ? danmakuWindow.items : null;

                        // Appends the echo to the existing items and keeps only the last 2048. A
                        // missing window yields an empty episode id and source "empty".
                        danmakuView.setWindow(new DanmakuWindow(windowEpisodeId == null ? "" : windowEpisodeId, danmakuWindow != null ? danmakuWindow.source : "empty", fromMs, max, CollectionsKt.takeLast(CollectionsKt.plus(windowItems == null ? kotlin.collections.CollectionsKt.emptyList() : windowItems, danmakuItem), 2048), danmakuWindow != null ? danmakuWindow.retryAfterMs : null));
                    }
                    MathUtil.remember(currentEpisodeId);
                    JSONObject putVv = new JSONObject().put("episodeId", currentEpisodeId);
                    Object jsonVv = this.episodeToken;
                    // A missing episodeToken is sent as JSON null. The payload repeats the echoed
                    // item's mode, color and size.
                    JSONObject updatedJson = putVv.put("episodeToken", jsonVv == null ? JSONObject.NULL : jsonVv).put("text", content).put("positionMs", positionMs).put("sourceMode", 1).put("colorDecimal", 0xffffff).put("fontSize", 20).put("sourceId", innerStr);

                    this.api.invoke("send_danmu", updatedJson, new SendResponseHandler(genClone, this, currentEpisodeId));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void updateEpisode(String episode, String token, boolean loaded, long positionMs) {
        String tokenValue = null;
        String trimmedId;
        // Blank or whitespace-only ids and tokens become null.
        if (episode == null || (trimmedId = StringsKt.trim(episode).toString()) == null || trimmedId.length() <= 0) {
            trimmedId = null;
        }
        if (token != null) {
            String trimmedToken = StringsKt.trim(token).toString();
            if (trimmedToken != null && trimmedToken.length() > 0) {
                tokenValue = trimmedToken;
            }
        }
        boolean sameEpisode = Intrinsics.areEqual(this.episodeId, trimmedId);
        boolean episodeLoadedNow;
        if (loaded && trimmedId != null) {
            episodeLoadedNow = true;
        } else {
            episodeLoadedNow = false;
        }
        boolean loadedChanged = this.episodeLoaded != episodeLoadedNow;
        boolean wasDisposed = this.disposed;
        this.episodeId = trimmedId;
        this.episodeToken = tokenValue;
        this.episodeLoaded = episodeLoadedNow;
        // disposed is cleared unconditionally, so any updateEpisode call revives a disposed
        // controller.
        this.disposed = false;
        StandardControllerView standardControllerView = this.view;
        // A different id, including a change to or from null, invalidates pending responses and
        // clears the view.
        if (!sameEpisode) {
            this.generation++;
            this.windowRequests.nextAttempt();
            this.cooldownUntilMs = 0L;
            standardControllerView.setDanmakuEnabled(false);
            standardControllerView.resetDanmaku();
        }
        standardControllerView.setDanmakuControlsVisible(this.episodeLoaded);
        boolean enabled = false;
        if (this.episodeLoaded) {
            if (this.visible) {
                enabled = true;
            }
        }
        // If nothing about the episode changed, only the enabled flag is reapplied and nothing is
        // fetched. Otherwise applyState refreshes, which forces a fetch when danmaku is enabled.
        if (sameEpisode && !loadedChanged && !wasDisposed) {
            standardControllerView.setDanmakuEnabled(enabled);
            return;
        }
        applyState(positionMs, enabled, true);
    }

    public final void requestWindow(long positionMs, long durationMs, boolean force) {
        try {
            String currentEpisodeId = this.episodeId;
            if (currentEpisodeId != null && this.episodeLoaded && !this.disposed && this.visible) {
                long realTimeMax = SystemClock.elapsedRealtime();
                long cooldownUntilms = this.cooldownUntilMs;
                Object durationValue = null;
                Long seq;
                // A forced call skips both throttles. A non-forced call needs the cooldown to have
                // passed and either no outstanding request or one started at least 15000 ms ago,
                // with delayMs holding that start time. For example, with a request at 1000 still
                // waiting, a call at 10000 is skipped and a call at 16000 sends.
                if (force || realTimeMax >= cooldownUntilms) {
                    RetryState requests = this.windowRequests;
                    if (force || !requests.waiting || realTimeMax - requests.delayMs >= 15000L) {
                        // The incremented attempts value becomes this request's sequence. A
                        // response is applied only if attempts still equals it, so older
                        // overlapping answers are dropped.
                        long nextAttempt = requests.attempts += 1L;
                        requests.waiting = true;
                        requests.delayMs = realTimeMax;
                        seq = nextAttempt;
                    } else {
                        seq = null;
                    }
                } else {
                    seq = null;
                }
                if (seq != null) {
                    long sequence = seq;
                    long genClone = this.generation;
                    JSONObject putVv = new JSONObject().put("episodeId", currentEpisodeId).put("positionMs", positionMs < 0L ? 0L : positionMs);
                    Long durationClone = durationMs;
                    // Non-positive durations are sent as JSON null, and the window length is fixed
                    // at 60000 ms.
                    if (durationMs > 0L) {
                        durationValue = durationClone;
                    }
                    JSONObject updatedJson = putVv.put("durationMs", durationValue == null ? JSONObject.NULL : durationValue).put("windowMs", 60000L);

                    WindowResponseHandler cb = new WindowResponseHandler(genClone, this, sequence);
                    this.api.invoke("danmu_window", updatedJson, cb);
                    if (force) {
                        MathUtil.remember(currentEpisodeId);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
