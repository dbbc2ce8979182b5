/*
 * Immutable value pairing a list of groups with a total count, compared by content: two instances
 * are equal when their lists are equal and their counts match.
 */
package app.player;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CopiedEpisodeDirectory {
    public final List groups;
    public final int totalCount;

    /**
     * Takes the count first and the list second, the reverse of the field order.
     */
    public CopiedEpisodeDirectory(int i, List list) {
        this.groups = list;
        this.totalCount = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CopiedEpisodeDirectory)) return false;
        CopiedEpisodeDirectory copiedEpisodeDirectory = (CopiedEpisodeDirectory) obj;
        return Intrinsics.areEqual(this.groups, copiedEpisodeDirectory.groups) && this.totalCount == copiedEpisodeDirectory.totalCount;
    }

    public final int hashCode() {
        // Computes groups.hashCode() * 31 + totalCount, which stays consistent with equals.
        return Integer.hashCode(this.totalCount) + (this.groups.hashCode() * 31);
    }

    public final String toString() {
        return "CopiedEpisodeDirectory(groups=" + this.groups + ", totalCount=" + this.totalCount + ")";
    }
}
