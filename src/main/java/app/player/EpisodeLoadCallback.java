/*
 * Handles the result of loading one episode group's page. A successful page is always cached by
 * group id. The page is applied to the panel, and a failure is reported, only if that group is
 * still the selected one at the same index. Responses for groups the user has since left just land
 * in the cache.
 */
package app.player;

import android.widget.Toast;

import app.lang.Failure;
import app.lang.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpisodeLoadCallback implements Function1 {
    public final EpisodePanel owner;
    public final EpisodeGroup request;
    public final int index;

    public EpisodeLoadCallback(EpisodePanel owner, EpisodeGroup request, int index) {
        this.owner = owner;
        this.request = request;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeGroup group = this.request;
        String identifier = group.id;
        Object result = ((Result) obj).value;
        EpisodePanel owner = this.owner;
        int index = this.index;
        if (!(result instanceof Failure)) {
            EpisodePage page = (EpisodePage) result;
            // Cached even when the group is no longer selected, so switching back to it can reuse
            // the episodes.
            owner.episodesByGroup.put(identifier, page.episodes);
            if (index == owner.selectedIndex && identifier.equals(owner.selectedGroupId)) {
                owner.pageLoader.onPageLoaded(group.offset, group.limit, page);
                owner.setLoading(false);
                owner.showEpisodes(group, page.episodes);
                owner.refresh();
            }
        }
        Throwable th = Result.exceptionOrNull(result);
        if (th != null) {
            if (index == owner.selectedIndex && identifier.equals(owner.selectedGroupId)) {
                owner.setLoading(false);
                Toast.makeText(owner.getContext(), "选集加载失败，点击分组可重试", Toast.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }
}
