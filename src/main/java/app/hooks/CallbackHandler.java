/*
 * Bundles many unrelated callbacks into one Function1: the constructor stores two captured objects
 * and a kind code, and invoke(arg) switches on kind to cast them and act on arg. Kinds 1 to 4
 * serve the player: kind 1 applies a loaded source list to a panel, and kinds 2 to 4 fetch or
 * parse episode groups and episode pages into Result values for a caller's callback, with kind 2
 * chaining to kind 3 for remote data. Kind 5 reports an auth session restore at most once, kinds
 * 6, 7, 10 and 11 react to a completion cause, kind 9 merges camera configs, and any other kind
 * handles a site-switch decision. A throwable from any case is rethrown as the same object.
 */
package app.hooks;

import app.display.TaskRunnable;

import android.widget.Toast;

import app.player.EpisodePanel;
import app.player.CopiedEpisodeDirectory;
import app.player.EpisodePage;
import app.player.NativePlaybackSource;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerHost;
import app.player.PlayerListAdapter;
import app.player.PlaybackMode;

import app.bridge2.NativeAuthSessionController;
import app.bridge2.NativeAuthSiteSwitchDecision;

import app.lang.Failure;
import app.lang.Result;
import kotlin.Unit;

import app.playback.util.MediaUtils;

import com.elneto.mobile.MainActivity;

import da.c0_2;
import da.j1_2;
import da.o_2;
import da.p_2;

import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import k1.h_2;

import app.media.ConfigBuilder;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import v.k0_2;
import v.p1_2;

public final class CallbackHandler implements Function1 {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in invoke: 0 to 11 each have a case, and any other value falls to the
     * site-switch default.
     */
    public final int kind;

    public CallbackHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 5, keeping the restore flag as first and the status callback as second.
     */
    public CallbackHandler(AtomicBoolean restored, Object callback, NativeAuthSessionController controller) {
        this.kind = 5;
        this.first = restored;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            Unit unit = Unit.INSTANCE;
            // Every case except kind 9 returns Unit; kind 9 returns the merged config it builds.
            switch (this.kind) {
                // Kind 0 ignores arg and cancels the stored runnable on the holder's handler.
                case 0:
                    ((HandlerHolder) this.first).handler.removeCallbacks((q0.f_2) this.second);
                    return unit;
                case 1:
                    EpisodePanel panel = (EpisodePanel) this.first;
                    TaskRunnable showLoading = (TaskRunnable) this.second;
                    Result loadResult = (Result) arg;
                    // Removes the queued loading runnable first, so a pending post of it cannot
                    // run after the result has arrived.
                    panel.loadingView.removeCallbacks(showLoading);
                    panel.loading = false;
                    Object sourcesValue = loadResult.value;
                    // On success the value is the source list; a Failure skips this block and is
                    // handled by the error branch below.
                    if (!(sourcesValue instanceof Failure)) {
                        panel.sources = (List) sourcesValue;
                        panel.loaded = true;
                        panel.sourceList.setAdapter(new PlayerListAdapter(panel, 1));
                        // Linear search for the source whose id equals panel.selectedId;
                        // selectedIndex ends at its position or -1 when none match, e.g. ids [a,
                        // b, c] with b selected gives 1.
                        Iterator it = panel.sources.iterator();
                        int selectedIndex = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                selectedIndex = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((NativePlaybackSource) it.next()).id, panel.selectedId)) {
                                break;
                            }
                            selectedIndex++;
                        }
                        // Calls b0 only for a found index, so -1 never reaches the list.
                        if (selectedIndex >= 0) {
                            panel.sourceList.b0(selectedIndex);
                        }
                        panel.setLoading(false);
                    }
                    // exceptionOrNull is non-null only for a Failure, so exactly one of the
                    // success and error branches runs.
                    Throwable loadError = Result.exceptionOrNull(sourcesValue);
                    if (loadError != null) {
                        panel.setLoading(false);
                        // Shows a short toast; panel.sources and panel.loaded keep their earlier
                        // values.
                        Toast.makeText(panel.getContext(), "\u7ebf\u8def\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u7ebf\u8def\u53ef\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    }
                    return unit;
                case 2:
                    NativePlaybackSpec spec = (NativePlaybackSpec) this.first;
                    NativePlayerHost host = (NativePlayerHost) this.second;
                    Function1 callback = (Function1) arg;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // Embedded data is answered synchronously from the host's cached count and
                    // groups; otherwise an "episode_groups" request is sent and a kind 3 handler
                    // finishes it with the same callback.
                    if (spec.dataMode == PlaybackMode.EMBEDDED) {
                        callback.invoke(new Result(new CopiedEpisodeDirectory(host.episodeTotalCount, (List) host.episodeGroups)));
                    } else {
                        JSONObject json = new JSONObject().put("totalCount", host.episodeTotalCount);
                        // A missing selected episode number is sent as 1.
                        Integer selectedEpisodeNumber = host.selectedEpisodeNumber;
                        host.sendDataRequest("episode_groups", json.put("selectedEpisodeNumber", selectedEpisodeNumber != null ? selectedEpisodeNumber.intValue() : 1), new CallbackHandler(callback, host, 3));
                    }
                    return unit;
                case 3:
                    Function1 groupsCallback = (Function1) this.first;
                    NativePlayerHost groupsHost = (NativePlayerHost) this.second;
                    Object groupsValue = ((Result) arg).value;
                    // A Failure passes to the callback unchanged.
                    if (!(groupsValue instanceof Failure)) {
                        JSONObject groupsJson = (JSONObject) groupsValue;
                        // optInt yields 0 for an absent key, and any count of 0 or less keeps the
                        // host's previous count; e.g. 24 replaces it, while 0 or -1 does not.
                        Number totalCount = Integer.valueOf(groupsJson.optInt("totalCount", 0));
                        if (!(totalCount.intValue() > 0)) {
                            totalCount = null;
                        }
                        groupsHost.episodeTotalCount = totalCount != null ? totalCount.intValue() : groupsHost.episodeTotalCount;
                        f9.d_2 groups = NativePlayerHost.parseEpisodeGroups(groupsJson);
                        groups.a();
                        // Caches the parsed groups on the host, and later embedded-mode kind 2
                        // calls answer from this cache.
                        groupsHost.episodeGroups = groups;
                        groupsValue = new CopiedEpisodeDirectory(groupsHost.episodeTotalCount, groups);
                    }
                    groupsCallback.invoke(new Result(groupsValue));
                    return unit;
                case 4:
                    Function1 pageCallback = (Function1) this.first;
                    NativePlaybackSpec pageSpec = (NativePlaybackSpec) this.second;
                    Object pageValue = ((Result) arg).value;
                    if (!(pageValue instanceof Failure)) {
                        JSONObject pageJson = (JSONObject) pageValue;
                        // Builds a payload of the spec's URL and the response's episodes array for
                        // MediaUtils.parsePayload.
                        JSONObject payload = new JSONObject().put("url", pageSpec.getUrl()).put("episodes", pageJson.optJSONArray("episodes"));
                        ArrayList episodes = MediaUtils.parsePayload(payload).episodes;
                        JSONObject pagination = pageJson.optJSONObject("pagination");
                        // Total count is pagination.totalCount when pagination exists, else the
                        // parsed list size; e.g. 30 parsed episodes with no pagination give 30, or
                        // 120 if pagination says 120.
                        pageValue = new EpisodePage(pagination != null ? pagination.optInt("totalCount", episodes.size()) : episodes.size(), episodes);
                    }
                    pageCallback.invoke(new Result(pageValue));
                    return unit;
                case 5:
                    AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                    kotlin.jvm.functions.Function1 statusCallback = (kotlin.jvm.functions.Function1) this.second;
                    // compareAndSet lets only the first invocation report; later calls do nothing.
                    // true maps to status "restored", false to "restore_failed".
                    if (atomicBoolean.compareAndSet(false, true)) {
                        statusCallback.invoke(NativeAuthSessionController.buildSessionStatus(((Boolean) arg).booleanValue() ? "restored" : "restore_failed", true, null));
                    }
                    return unit;
                case 6:
                    c0_2 deferred = (c0_2) this.first;
                    o_2 destination = (o_2) this.second;
                    Throwable cause = (Throwable) arg;
                    Intrinsics.checkNotNullParameter(deferred, "<this>");
                    Intrinsics.checkNotNullParameter(destination, "destination");
                    // A null cause means normal completion, and destination gets deferred.g()
                    // through S; a CancellationException goes to v, any other throwable to f0.
                    if (cause != null) {
                        if (cause instanceof CancellationException) {
                            ((j1_2) destination).v((CancellationException) cause);
                        } else {
                            ((p_2) destination).f0(cause);
                        }
                    } else {
                        Object lastValue = deferred.g();
                        ((p_2) destination).S(lastValue);
                    }
                    return unit;
                case 7:
                    h_2 completer = (h_2) this.first;
                    j1_2 job = (p_2) this.second;
                    Throwable jobCause = (Throwable) arg;
                    // Same three-way split as kind 6, reported to completer: b() on cancellation,
                    // c(cause) on other failures, a(job.D()) on normal completion.
                    if (jobCause != null) {
                        if (jobCause instanceof CancellationException) {
                            completer.b();
                        } else {
                            completer.c(jobCause);
                        }
                    } else {
                        completer.a(job.D());
                    }
                    return unit;
                case 8:
                    ((r.g_2) this.first).b.b((r.f_2) this.second);
                    return unit;
                case 9:
                    HashMap map = (HashMap) this.first;
                    l0.b0_2 wrapper = (l0.b0_2) this.second;
                    UseCase merger = (UseCase) arg;
                    Intrinsics.checkNotNullParameter(merger, "it");
                    // Each use case must have a config pair in the map; a missing one throws
                    // IllegalArgumentException rather than passing null into o.
                    Object mapped = map.get(merger);
                    if (mapped == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    CameraUseCaseAdapter.ConfigPair entry = (CameraUseCaseAdapter.ConfigPair) mapped;
                    ConfigBuilder mergedConfig = merger.o(wrapper, entry.a, entry.b);
                    Intrinsics.checkNotNullExpressionValue(mergedConfig, "mergeConfigs(...)");
                    return mergedConfig;
                case 10:
                    List responders = (List) this.first;
                    k0_2 owner = (k0_2) this.second;
                    Throwable failure = (Throwable) arg;
                    // A failure is delivered to every responder through f0; otherwise each
                    // responder receives Unit through S.
                    if (failure != null) {
                        Iterator iterator = responders.iterator();
                        while (iterator.hasNext()) {
                            o_2 responder = (o_2) iterator.next();
                            ((p_2) responder).f0(failure);
                        }
                    } else {
                        for (o_2 responder2 : (List<o_2>) responders) {
                            Unit unitValue = Unit.INSTANCE;
                            ((p_2) responder2).S(unitValue);
                        }
                    }
                    // In both outcomes the responders are then removed from owner.f while holding
                    // owner.d.
                    synchronized (owner.d) {
                        owner.f.removeAll(responders);
                    }
                    return unit;
                case 11:
                    p1_2 pendingOwner = (p1_2) this.first;
                    j1_2 finishedJob = (j1_2) this.second;
                    Throwable ignoredCause = (Throwable) arg;
                    // Removes the finished job from the owner's w collection under its k lock,
                    // whatever the cause.
                    synchronized (pendingOwner.k) {
                        pendingOwner.w.remove(finishedJob);
                    }
                    return unit;
                default:
                    int stateCode = MainActivity.STABLE_FLAGS;
                    MainActivity activity = (MainActivity) this.first;
                    kotlin.jvm.functions.Function0 pending = (kotlin.jvm.functions.Function0) this.second;
                    NativeAuthSiteSwitchDecision decision = (NativeAuthSiteSwitchDecision) arg;
                    Intrinsics.checkNotNullParameter(decision, "decision");
                    String rollbackUrl = decision.rollbackURL;
                    // A rollback URL takes precedence; only without one is pending.invoke() called.
                    if (rollbackUrl != null) {
                        activity.loadStartupUrl(rollbackUrl);
                    } else {
                        pending.invoke();
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw here only makes the statement end the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
