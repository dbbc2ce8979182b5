package app.player;

import org.json.JSONObject;

/**
 * The page's reply to "resolve_episode": a success plays the resolved playback from the start and
 * reports "episodechange"; the panel's callback then gets the outcome (a failure as it came).
 */
public final class EpisodeResolveCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final NativePlayerActivity activity;
    public final boolean autoPlay;

    public EpisodeResolveCallback(kotlin.jvm.functions.Function1 callback, NativePlayerActivity activity, boolean autoPlay) {
        this.callback = callback;
        this.activity = activity;
        this.autoPlay = autoPlay;
    }

    @Override
    public final Object invoke(Object result) {
        return LineResolveCallback.apply(activity, callback, result, 0.0, autoPlay, "episodechange");
    }
}
