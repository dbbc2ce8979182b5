/*
 * Immutable value describing an episode navigation target: a token, a presence flag, a
 * FallbackMode, a title, an episode number, a sequence index and a track. equals, hashCode and
 * toString all cover the same seven fields, so instances work as map keys and compare by content.
 * The short constructor fills only the first four and uses a bit mask to decide whether the title
 * is kept.
 */
package app.player;

import java.util.Objects;

import camera.CameraUtils;

public final class NativeEpisodeNavigation {
    /**
     * Shared empty value. Mask 120 has bit 8 set (120 & 8 = 8), so the title is forced to null,
     * and every optional field ends up null.
     */
    public static final NativeEpisodeNavigation EMPTY = new NativeEpisodeNavigation(null, false, null, null, 120);
    public final String token;
    public final boolean present;
    public final FallbackMode metric;
    public final String title;
    public final Integer number;
    public final Integer sequenceIndex;
    public final String episodeTrack;

    /**
     * When bit 8 of i is set, the title is dropped; otherwise str2 is kept. For example, i = 0
     * keeps str2 and i = 8 discards it. number, sequenceIndex and episodeTrack are always null
     * here.
     */
    public NativeEpisodeNavigation(String str, boolean z, FallbackMode fallbackMode, String str2, int i) {
        this(str, z, fallbackMode, (i & 8) != 0 ? null : str2, null, null, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeEpisodeNavigation)) {
            return false;
        }
        NativeEpisodeNavigation navigationState = (NativeEpisodeNavigation) obj;
        // The object fields use Objects.equals, so two nulls match. metric is compared by
        // identity.
        return Objects.equals(this.token, navigationState.token) && this.present == navigationState.present && this.metric == navigationState.metric && Objects.equals(this.title, navigationState.title) && Objects.equals(this.number, navigationState.number) && Objects.equals(this.sequenceIndex, navigationState.sequenceIndex) && Objects.equals(this.episodeTrack, navigationState.episodeTrack);
    }

    public final int hashCode() {
        int i = 0;
        int hashCode = this.token == null ? 0 : this.token.hashCode();
        // The 31-multiplier chain starts with token (0 when null) and folds in present through
        // CameraUtils.combineBooleanHash. Each later field is added, with null counting as 0, so
        // objects equal under equals() hash the same.
        int combineBooleanHash = CameraUtils.combineBooleanHash(this.present, hashCode * 31, 31);
        FallbackMode fallbackMode = this.metric;
        int hashCode2 = (combineBooleanHash + (fallbackMode == null ? 0 : fallbackMode.hashCode())) * 31;
        String str = this.title;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.number;
        int hashCode4 = (hashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.sequenceIndex;
        int hashCode5 = (hashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str2 = this.episodeTrack;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode5 + i;
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("NativeEpisodeNavigation(token=").append(this.token).append(", isPresent=").append(this.present).append(", metric=").append(this.metric).append(", title=").append(this.title).append(", number=").append(this.number).append(", sequenceIndex=").append(this.sequenceIndex).append(", episodeTrack=");
        String str = this.episodeTrack;
        // The closing parenthesis is appended after episodeTrack by the helper.
        return CameraUtils.appendTwoStrings(append, str, ")");
    }

    public NativeEpisodeNavigation(String str, boolean z, FallbackMode fallbackMode, String str2, Integer num, Integer num2, String str3) {
        this.token = str;
        this.present = z;
        this.metric = fallbackMode;
        this.title = str2;
        this.number = num;
        this.sequenceIndex = num2;
        this.episodeTrack = str3;
    }
}
