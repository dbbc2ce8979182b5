/*
 * Turns a Result carrying a JSON response into a typed Result and hands it to a Kotlin callback,
 * with the variant choosing one of three parsings. Variant 0 updates the owning activity's episode
 * total and groups and wraps them in a CopiedEpisodeDirectory. Variant 1 builds an EpisodePage
 * from the parsed episodes, and any other variant yields the root sources parsed from the
 * response's lines. A Failure value is passed through unchanged, so the callback still sees the
 * original error. The two non-zero branches read the activity's spec, which must already be
 * assigned or an uninitialized-property exception is thrown.
 */
package app.player;

import app.lang.Failure;
import app.lang.Result;
import kotlin.Unit;
import app.playback.util.MediaUtils;
import functions.Callback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class EpisodeResponseMapper implements Callback {

    /**
     * Picks the branch in invoke: 0, 1, or any other value for the default branch.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final NativePlayerActivity owner;

    public EpisodeResponseMapper(kotlin.jvm.functions.Function1 callback, NativePlayerActivity owner, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        try {
            switch (this.variant) {
                case 0: {
                    Object value = ((Result) result).value;
                    Object group;
                    if (!(value instanceof Failure)) {
                        JSONObject payload = (JSONObject) value;
                        int totalCount = payload.optInt("totalCount", 0);
                        Integer total = totalCount;
                        // A missing or non-positive totalCount becomes null so the activity keeps
                        // its earlier total; for example, totalCount 0 leaves episodeTotalCount as
                        // it was, while 12 replaces it.
                        if (totalCount <= 0) {
                            total = null;
                        }
                        NativePlayerActivity activity = this.owner;
                        if (total != null) {
                            activity.episodeTotalCount = total.intValue();
                        }
                        // Groups are always replaced from the payload, even when the total was
                        // kept, and the directory is built from the activity's fields after both
                        // updates.
                        activity.episodeGroups = NativePlayerActivity.parseEpisodeGroups(payload);
                        group = new CopiedEpisodeDirectory(activity.episodeTotalCount, activity.episodeGroups);
                    } else {
                        group = value;
                    }
                    Result wrapped = new Result(group);
                    this.callback.invoke(wrapped);
                    break;
                }
                case 1: {
                    Object value = ((Result) result).value;
                    if (!(value instanceof Failure)) {
                        JSONObject payload = (JSONObject) value;
                        JSONObject request = new JSONObject();
                        NativePlaybackSpec spec = this.owner.spec;
                        // An unassigned spec raises the uninitialized-property exception; the
                        // following throw null is never reached.
                        if (spec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        // A minimal config made of the spec's URL and the raw episodes array is
                        // enough for MediaUtils.parsePayload, whose episodes list becomes the page
                        // items.
                        JSONObject episodesConfig = request
                                .put("url", spec.getUrl())
                                .put("episodes", payload.optJSONArray("episodes"));
                        Intrinsics.checkNotNullExpressionValue(episodesConfig, "put(...)");
                        ArrayList allItems = MediaUtils.parsePayload(episodesConfig).episodes;
                        JSONObject pagination = payload.optJSONObject("pagination");
                        // The count prefers pagination.totalCount; with no pagination object or no
                        // such key it falls back to the parsed item count, so 20 parsed items and
                        // no pagination give 20.
                        int count = pagination != null
                                ? pagination.optInt("totalCount", allItems.size()) : allItems.size();
                        value = new EpisodePage(count, allItems);
                    }
                    Result wrapped = new Result(value);
                    this.callback.invoke(wrapped);
                    break;
                }
                default: {
                    Object value = ((Result) result).value;
                    if (!(value instanceof Failure)) {
                        JSONObject payload = (JSONObject) value;
                        JSONObject request = new JSONObject();
                        NativePlayerActivity activity = this.owner;
                        NativePlaybackSpec spec = activity.spec;
                        if (spec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        JSONObject withUrl = request.put("url", spec.getUrl());
                        // spec is read and checked again here before its selected line is taken.
                        NativePlaybackSpec currentSpec = activity.spec;
                        if (currentSpec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        NativePlaybackSource line = currentSpec.selectedLine();
                        // With no selected line, null is put for selectedLineId, which org.json
                        // treats as removing that key; the response's lines array goes under
                        // line_options so the parser can produce rootSources.
                        JSONObject pageConfig = withUrl
                                .put("selectedLineId", line != null ? line.id : null)
                                .put("line_options", payload.optJSONArray("lines"));
                        Intrinsics.checkNotNullExpressionValue(pageConfig, "put(...)");
                        value = MediaUtils.parsePayload(pageConfig).rootSources;
                    }
                    Result wrapped = new Result(value);
                    this.callback.invoke(wrapped);
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave invoke as the same object, so callers
            // see the original exception type.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
