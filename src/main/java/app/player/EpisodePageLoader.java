/*
 * Kotlin three-argument function whose behaviour is chosen by kind, all acting on one
 * NativePlayerActivity. Kind 0 gets a page of episodes, either from the spec's embedded list or
 * through a data request, and hands it to a callback. Kind 1 stores a fetched page in the
 * activity's episode fields, and any other kind forwards a generic data request. Checked
 * exceptions thrown inside pass through unchanged.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class EpisodePageLoader implements Function3 {
public final  int kind;
public final  NativePlayerActivity activity;

 public EpisodePageLoader(final NativePlayerActivity nativePlayerActivity, final int kind){
this.kind = kind;
this.activity = nativePlayerActivity;
 }
@Override // kotlin.jvm.functions.Function3
public final Object invoke(Object obj, Object obj2, Object obj3) {
try {
switch (this.kind) {
case 0: {
final int offset = (Integer) obj;
final int limit = (Integer) obj2;
final Function1 callback = (Function1) obj3;
Intrinsics.checkNotNullParameter(callback, "callback");
final NativePlayerActivity nativePlayerActivity = this.activity;
final NativePlaybackSpec nativePlaybackSpec = nativePlayerActivity.spec;
// spec is a late-initialized property, so reading it before it is set throws instead of returning
// null.
if (nativePlaybackSpec == null) {
Intrinsics.throwUninitializedPropertyAccessException("spec");
throw null;
}
if (nativePlaybackSpec.dataMode == PlaybackMode.EMBEDDED) {
// Slices the full list: offset 20 and limit 10 over 25 episodes gives episodes 20 to 24, and the
// page total stays 25. An offset past the end gives an empty page.
final List pageEpisodes = CollectionsKt.take(CollectionsKt.drop(nativePlaybackSpec.episodes, offset), limit);
final NativePlaybackSpec nativePlaybackSpec2 = nativePlayerActivity.spec;
if (nativePlaybackSpec2 == null) {
Intrinsics.throwUninitializedPropertyAccessException("spec");
throw null;
}
final int size = nativePlaybackSpec2.episodes.size();
final EpisodePage page = new EpisodePage(size, pageEpisodes);
callback.invoke(new e9.g_2(page));
} else {
// Non-embedded data goes through the activity's request path, and the response is mapped back to
// the same callback.
final JSONObject params = new JSONObject().put("offset", offset).put("limit", limit);
Intrinsics.checkNotNullExpressionValue(params, "put(...)");
NativePlayerActivity.requestDataWithDefaults(nativePlayerActivity, "episode_page", params, new EpisodeResponseMapper(callback::invoke, nativePlayerActivity, 1), 12);
}
return Unit.INSTANCE;
}
case 1: {
final int offset = (Integer) obj;
final int limit = (Integer) obj2;
final EpisodePage page = (EpisodePage) obj3;
Intrinsics.checkNotNullParameter(page, "page");
final NativePlayerActivity nativePlayerActivity = this.activity;
// The total only grows, so a page that reports a smaller count does not shrink it. The loaded
// list, offset and limit are replaced outright.
nativePlayerActivity.episodeTotalCount = Math.max(nativePlayerActivity.episodeTotalCount, page.totalCount);
nativePlayerActivity.episodes = page.episodes;
nativePlayerActivity.loadedEpisodeOffset = offset;
nativePlayerActivity.loadedEpisodePageLimit = limit;
break;
}
default: {
final String kind = (String) obj;
final JSONObject params = (JSONObject) obj2;
final Function1 callback = (Function1) obj3;
Intrinsics.checkNotNullParameter(kind, "kind");
Intrinsics.checkNotNullParameter(params, "params");
Intrinsics.checkNotNullParameter(callback, "callback");
NativePlayerActivity.requestDataWithDefaults(this.activity, kind, params, callback, 8);
break;
}
}
return Unit.INSTANCE;
} catch (Throwable thrown) {
throw sneakyThrow(thrown);
}
}

// Rethrows checked exceptions (such as JSONException) unchanged.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
throw (T) thrown;
}
}
