/*
 * Single callback object whose mode selects one of two jobs. Mode 0 takes a wrapped line-options
 * response, rebuilds a payload from the spec's url and selected line, parses it into root sources,
 * and stores a non-empty result in the host's line cache under the request identity. It then hands
 * the wrapped list, or the untouched failure, to the wrapped callback. Any other mode reacts once
 * to a site-switch cookie answer, moving the auth controller to LOAD_TARGET_DOMAIN or
 * ROLLBACK_OLD_DOMAIN and reporting the outcome to a PreparationCallback.
 */
package app.player;

import app.bridge2.NativeAuthPendingSiteSwitch;
import app.bridge2.NativeAuthSessionController;
import app.bridge2.NativeAuthSiteSwitchPreparation;
import app.bridge2.SiteSwitchState;
import app.mainactivity.tasks.PreparationCallback;
import app.playback.util.MediaUtils;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import util.MathUtil;
import kotlin.collections.CollectionsKt;

public final class LineLoadCallback implements kotlin.jvm.functions.Function1 {
    public final Object primary;
    /**
     * Mode 0 selects the line-options branch and any other value selects the cookie branch; the
     * four Object fields are cast to different types in each branch, so the constructor arguments
     * must match the chosen mode.
     */
    public final int mode;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    @Override
    public final Object invoke(final Object p0) {
        try {
            switch (this.mode) {
                case 0: {
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.primary;
                    NativePlaybackSpec spec = (NativePlaybackSpec) this.secondary;
                    NativePlayerHost host = (NativePlayerHost) this.tertiary;
                    String requestIdentity = (String) this.quaternary;
                    // A wrapped value of type kotlin.Result.Failure is passed through untouched. Any other value
                    // is read as the JSON response.
                    Object value = ((e9.g_2) p0).s;
                    if (!(value instanceof kotlin.Result.Failure)) {
                        JSONObject response = (JSONObject) value;
                        // The parser receives the current url, the selected line's id (null when
                        // no line is selected) and the response's lines array under the key
                        // line_options.
                        JSONObject request = new JSONObject().put("url", spec.getUrl());
                        NativePlaybackSource selectedLine = spec.selectedLine();
                        JSONObject put = request.put("selectedLineId", selectedLine != null ? selectedLine.id : null)
                                .put("line_options", response.optJSONArray("lines"));
                        Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                        ArrayList lines = MediaUtils.parsePayload(put).rootSources;
                        value = lines;
                        linecache.LineCache requestCache = host.lineCache;
                        Intrinsics.checkNotNullParameter(requestIdentity, "requestIdentity");
                        // An empty parse leaves the cache as it was, so the earlier identity and
                        // lines survive; a non-empty parse replaces both, storing the lines
                        // through CollectionsKt.toList.
                        if (!lines.isEmpty()) {
                            requestCache.requestIdentity = requestIdentity;
                            requestCache.lines = CollectionsKt.toList(lines);
                        }
                        MathUtil.fingerprint(spec.operationId);
                        PlaybackEpisode episode = spec.selectedEpisode();
                        MathUtil.fingerprint(episode != null ? episode.id : null);
                        lines.size();
                    }
                    // value is now either the original failure or the parsed list that replaced
                    // the JSON response, and the callback receives it wrapped in either case.
                    callback.invoke(new e9.g_2(value));
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    AtomicBoolean handled = (AtomicBoolean) this.primary;
                    NativeAuthSessionController controller = (NativeAuthSessionController) this.secondary;
                    NativeAuthPendingSiteSwitch pendingSwitch = (NativeAuthPendingSiteSwitch) this.tertiary;
                    PreparationCallback preparationCallback = (PreparationCallback) this.quaternary;
                    boolean accepted = (Boolean) p0;
                    // compareAndSet lets only the first invocation sharing this AtomicBoolean act;
                    // any later answer returns Unit without touching the controller or the
                    // preparation callback.
                    if (handled.compareAndSet(false, true)) {
                        if (!accepted) {
                            // A rejected cookie rolls the switch back with the reason
                            // cookie_rejected, and false is reported together with the
                            // controller's resulting siteSwitchState.
                            controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.ROLLBACK_OLD_DOMAIN, "cookie_rejected");
                            preparationCallback.onPrepared(new NativeAuthSiteSwitchPreparation(false, controller.siteSwitchState));
                        } else {
                            // On acceptance the pending switch is stored on the controller before
                            // the transition runs, then true is reported with the resulting
                            // siteSwitchState.
                            controller.pendingRequest = pendingSwitch;
                            controller.transitionSiteSwitch(pendingSwitch, SiteSwitchState.LOAD_TARGET_DOMAIN, null);
                            preparationCallback.onPrepared(new NativeAuthSiteSwitchPreparation(true, controller.siteSwitchState));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, leave invoke unchanged
     * without wrapping; the RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The argument order differs from the field order: mode comes last.
     */
    public LineLoadCallback(final Object primary, final Object secondary, final Object tertiary, final Object quaternary, final int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
