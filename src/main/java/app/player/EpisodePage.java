/*
 * Immutable pair of an episode list and its total count, compared, hashed and printed by both
 * fields.
 */
package app.player;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodePage {


    public final List episodes;


    public final int totalCount;



    /**
     * The constructor takes totalCount first, which is the reverse of the field order.
     */
    public EpisodePage(int totalCount, List episodes) {
        this.episodes = episodes;
        this.totalCount = totalCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpisodePage)) return false;
        EpisodePage that = (EpisodePage) obj;
        if (!Intrinsics.areEqual(this.episodes, that.episodes)) return false;
        return this.totalCount == that.totalCount;
    }

    @Override
    public final int hashCode() {
        // For example, an empty list hashes to 1, so a count of 5 gives 1 × 31 + 5 = 36; episodes
        // must be non-null here, although equals accepts null.
        int k = episodes.hashCode() * 31;
        k = Integer.hashCode(totalCount) + k;
        return k;
    }

    @Override
    public final String toString() {
        return "CopiedEpisodePage(episodes=" + episodes + ", totalCount=" + totalCount + ")";
    }
}
