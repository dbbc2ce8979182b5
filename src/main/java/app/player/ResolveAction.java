/*
 * Carries out a user's episode switch (mode 0) or line switch (any other mode) for
 * NativePlayerHost and reports the outcome to the supplied callback. A target that is already
 * selected succeeds at once. In EMBEDDED data mode the spec is changed locally and playback
 * restarts. Otherwise the host begins a replacement and sends a "resolve_episode" or
 * "resolve_line" request, whose PlaybackRequestCallback completes the callback later. Failures
 * reach the callback as a failure result holding an IllegalStateException rather than being
 * thrown.
 */
package app.player;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

import util.MathUtil;
import session.SwitchingLabels;

public final class ResolveAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final NativePlayerHost owner;
    public final NativePlaybackSpec spec;

    public ResolveAction(NativePlayerHost nativePlayerBridge, NativePlaybackSpec nativePlaybackSpec, int i) {
        this.mode = i;
        this.owner = nativePlayerBridge;
        this.spec = nativePlaybackSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            boolean z;
            int i = this.mode;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            NativePlaybackSpec m_spec2 = this.spec;
            NativePlayerHost m_owner = this.owner;
            switch (i) {
                case 0:
                    PlaybackEpisode nativePlaybackEpisode = (PlaybackEpisode) obj;
                    final kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj2;
                    Intrinsics.checkNotNullParameter(nativePlaybackEpisode, "episode");
                    final String episodeId = nativePlaybackEpisode.id;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    final String sourceKey = nativePlaybackEpisode.getRequestEpisodeId();
                    // The request episode id, not the plain id, is compared here. A match returns
                    // success without touching playback.
                    if (NativePlayerHost.matchesEpisode(m_spec2, sourceKey)) {
                        MathUtil.fingerprint(sourceKey);
                        callback.invoke(new e9.g_2(unit));
                        return unit;
                    } else if (m_spec2.dataMode != PlaybackMode.EMBEDDED) {
                        JSONObject put = new JSONObject().put("episodeId", sourceKey);
                        Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                        String label = SwitchingLabels.forEpisode(nativePlaybackEpisode.label);
                        // resumeOnReady is read once, so beginReplacement and the request callback
                        // use the same value. The callback is told to start at 0.0 s and to report
                        // "episodechange".
                        boolean z2 = this.owner.resumeOnReady;
                        NativePlayerHost.beginReplacement(this.owner, "resolve_episode", z2, null, null, label, 12);
                        this.owner.sendDataRequest("resolve_episode", put, new PlaybackRequestCallback(callback, this.owner, "resolve_episode", 0.0d, z2, "episodechange"));
                        return unit;
                    } else {
                        // In embedded mode the selection uses the episode's plain id.
                        if (m_spec2.selectEpisode(episodeId)) {
                            // Position of the first episode with this id, counted from 1
                            ArrayList episodes = m_spec2.episodes;
                            int index = -1;
                            for (int k = 0; k < episodes.size(); k++) {
                                if (Intrinsics.areEqual(((PlaybackEpisode) episodes.get(k)).id, episodeId)) {
                                    index = k;
                                    break;
                                }
                            }
                            // The number is one-based. For example, the episode at index 2 gets
                            // number 3, and an id not in the list gives null.
                            m_owner.selectedEpisodeNumber = index < 0 ? null : Integer.valueOf(index + 1);
                            this.owner.playerView.setTitle(this.owner.resolveTitle());
                            // Local episodes always start from 0.0 seconds.
                            this.owner.playMedia(0.0d, this.owner.resumeOnReady);
                            this.owner.emitEvent("episodechange", null);
                            z = true;
                        } else {
                            z = false;
                        }
                        // If the local episode cannot be selected, the callback gets a failure
                        // with a "local episode unavailable" message.
                        callback.invoke(new e9.g_2(z ? unit : kotlin.ResultKt.createFailure(new IllegalStateException("本地剧集不可用"))));
                        return unit;
                    }
                default:
                    NativePlaybackSource nativePlaybackSource = (NativePlaybackSource) obj;
                    kotlin.jvm.functions.Function1 callback2 = (kotlin.jvm.functions.Function1) obj2;
                    Intrinsics.checkNotNullParameter(nativePlaybackSource, "source");
                    final String lineId = nativePlaybackSource.id;
                    Intrinsics.checkNotNullParameter(callback2, "callback");
                    long currentPosition = this.owner.playerView.getCurrentPosition();
                    // The current position is converted to seconds, with negatives floored at 0.
                    // For example, 83,500 ms becomes 83.5. The new line resumes from here in both
                    // the embedded and the remote path.
                    double d5 = (currentPosition < 0 ? 0L : currentPosition) / 1000.0d;
                    NativePlaybackSource currentSource = m_spec2.selectedLine();
                    // A line id that is already selected returns success at once, with no reload.
                    if (Intrinsics.areEqual(currentSource != null ? currentSource.id : null, lineId)) {
                        MathUtil.fingerprint(lineId);
                        callback2.invoke(new e9.g_2(unit));
                        return unit;
                    } else if (m_spec2.dataMode == PlaybackMode.EMBEDDED) {
                        // A manual selection. Playback restarts and "linechange" is emitted only
                        // when the spec accepts the line, and a rejected line reports failure.
                        boolean selectLine = m_spec2.selectLine(lineId, LineSelectionMode.MANUAL);
                        if (selectLine) {
                            this.owner.playMedia(d5, this.owner.resumeOnReady);
                            this.owner.emitEvent("linechange", null);
                        }
                        callback2.invoke(new e9.g_2(selectLine ? unit : kotlin.ResultKt.createFailure(new IllegalStateException("线路不可用"))));
                        return unit;
                    } else {
                        PlaybackEpisode selectedEpisode = m_spec2.selectedEpisode();
                        Object episodeValue;
                        // With no selected episode, or no request id, the request sends a JSON
                        // null episodeId.
                        if (selectedEpisode == null || (episodeValue = selectedEpisode.getRequestEpisodeId()) == null) {
                            episodeValue = JSONObject.NULL;
                        }
                        JSONObject put2 = new JSONObject().put("episodeId", episodeValue).put("lineId", lineId);
                        Intrinsics.checkNotNullExpressionValue(put2, "put(...)");
                        String displayLabel = StringsKt.trim(nativePlaybackSource.label).toString();
                        // The switching label gets the trimmed source label appended after " · "
                        // when it is non-empty. For example, "  HD " gives the base text followed
                        // by " · HD".
                        String str = "正在换源";
                        if (displayLabel.length() > 0) {
                            str = str + " · " + displayLabel;
                        }
                        boolean z3 = this.owner.resumeOnReady;
                        NativePlayerHost.beginReplacement(this.owner, "resolve_line", z3, null, null, str, 12);
                        // Here the callback resumes at d5 seconds and reports "linechange".
                        this.owner.sendDataRequest("resolve_line", put2, new PlaybackRequestCallback(callback2, this.owner, "resolve_line", d5, z3, "linechange"));
                        return unit;
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
