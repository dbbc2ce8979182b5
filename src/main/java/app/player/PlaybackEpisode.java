/*
 * Immutable value for one episode: its identifiers, label, direct URL, playback sources and the
 * navigation to the previous and next episodes. getRequestEpisodeId picks which identifier goes
 * into requests, while equals, hashCode and toString compare, hash and print all thirteen fields.
 * The constructor only checks id and label for null; the other strings and sequenceIndex may be
 * null. sources and both navigation objects are used without null checks in equals and hashCode,
 * so they must be non-null.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class PlaybackEpisode {

    public final ArrayList sources;
    /**
     * In HostControllerListener.onRefresh2 the next navigation is read from this object: present
     * with a null token means there is no next episode, and EMPTY stands in when no episode is
     * selected.
     */
    public final NativeEpisodeNavigation previousEpisodeNavigation;
    public final NativeEpisodeNavigation nextEpisodeNavigation;
    public final String id;
    public final String episodeId;
    public final String token;
    public final Integer sequenceIndex;
    public final String previousEpisodeToken;
    public final String nextEpisodeToken;
    public final String label;
    public final String directUrl;
    public final String sourcePreviousEpisodeToken;
    public final String sourceNextEpisodeToken;

    public PlaybackEpisode(String id, String episodeId, String token, Integer sequenceIndex, String previousEpisodeToken,
                           String nextEpisodeToken, String label, String directUrl, ArrayList sources,
                           NativeEpisodeNavigation previousEpisodeNavigation, NativeEpisodeNavigation nextEpisodeNavigation,
                           String sourcePreviousEpisodeToken, String sourceNextEpisodeToken) {
        // A null id or label throws here before any field is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.episodeId = episodeId;
        this.token = token;
        this.sequenceIndex = sequenceIndex;
        this.previousEpisodeToken = previousEpisodeToken;
        this.nextEpisodeToken = nextEpisodeToken;
        this.label = label;
        this.directUrl = directUrl;
        this.sources = sources;
        this.previousEpisodeNavigation = previousEpisodeNavigation;
        this.nextEpisodeNavigation = nextEpisodeNavigation;
        this.sourcePreviousEpisodeToken = sourcePreviousEpisodeToken;
        this.sourceNextEpisodeToken = sourceNextEpisodeToken;
    }

    /**
     * The id that requests for this episode carry as episodeId: the first non-blank trimmed value
     * among token, then episodeId, and falls back to id.
     * For example, token "  " and episodeId " E2 " give "E2".
     */
    public final String getRequestEpisodeId() {
        String t = this.token;
        if (t != null) {
            // A token that is blank after trimming counts as absent, so the lookup falls through
            // to episodeId.
            t = StringsKt.trim(t).toString();
            if (t != null && t.length() <= 0) {
                t = null;
            }
            if (t != null) {
                return t;
            }
        }
        t = this.episodeId;
        if (t != null) {
            t = StringsKt.trim(t).toString();
            if (t == null || t.length() <= 0) {
                t = null;
            }
        } else {
            t = null;
        }
        if (t != null) {
            return t;
        }
        // id is the last resort and cannot be null because of the constructor check.
        return this.id;
    }

    /**
     * Nullable fields are compared with Intrinsics.areEqual, which treats two nulls as equal; the
     * list and navigation objects are compared with their own equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackEpisode)) {
            return false;
        }
        PlaybackEpisode playbackEpisode = (PlaybackEpisode) other;
        if (!Intrinsics.areEqual(this.id, playbackEpisode.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episodeId, playbackEpisode.episodeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, playbackEpisode.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sequenceIndex, playbackEpisode.sequenceIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previousEpisodeToken, playbackEpisode.previousEpisodeToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextEpisodeToken, playbackEpisode.nextEpisodeToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, playbackEpisode.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.directUrl, playbackEpisode.directUrl)) {
            return false;
        }
        if (!this.sources.equals(playbackEpisode.sources)) {
            return false;
        }
        if (!this.previousEpisodeNavigation.equals(playbackEpisode.previousEpisodeNavigation)) {
            return false;
        }
        if (!this.nextEpisodeNavigation.equals(playbackEpisode.nextEpisodeNavigation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourcePreviousEpisodeToken, playbackEpisode.sourcePreviousEpisodeToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceNextEpisodeToken, playbackEpisode.sourceNextEpisodeToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31 and uses 0 for each null
        // nullable field, so episodes equal under equals always hash the same; for example, with
        // every nullable field null those steps just multiply the running value by 31.
        int result = this.id.hashCode();
        String str = this.episodeId;
        int tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        str = this.token;
        tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        tmp = 0;
        Object obj = this.sequenceIndex;
        if (obj != null) {
            tmp = obj.hashCode();
        }
        result = result * 31 + tmp;
        str = this.previousEpisodeToken;
        tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        str = this.nextEpisodeToken;
        tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        result = result * 31 + this.label.hashCode();
        str = this.directUrl;
        tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        result = result * 31 + this.sources.hashCode();
        result = result * 31 + this.previousEpisodeNavigation.hashCode();
        result = result * 31 + this.nextEpisodeNavigation.hashCode();
        str = this.sourcePreviousEpisodeToken;
        tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        str = this.sourceNextEpisodeToken;
        tmp = 0;
        if (str != null) {
            tmp = str.hashCode();
        }
        result = result * 31 + tmp;
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order under the name NativePlaybackEpisode.
        StringBuilder sb = new StringBuilder();
        sb.append("NativePlaybackEpisode(id=").append(this.id).append(", episodeId=").append(this.episodeId).append(", token=");
        sb.append(this.token).append(", sequenceIndex=").append(this.sequenceIndex).append(", previousEpisodeToken=");
        sb.append(this.previousEpisodeToken).append(", nextEpisodeToken=").append(this.nextEpisodeToken).append(", label=");
        sb.append(this.label).append(", directUrl=").append(this.directUrl).append(", sources=").append(this.sources);
        sb.append(", previousEpisodeNavigation=").append(this.previousEpisodeNavigation).append(", nextEpisodeNavigation=");
        sb.append(this.nextEpisodeNavigation).append(", sourcePreviousEpisodeToken=").append(this.sourcePreviousEpisodeToken);
        sb.append(", sourceNextEpisodeToken=").append(this.sourceNextEpisodeToken).append(')');
        return sb.toString();
    }

}
