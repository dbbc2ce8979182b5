/*
 * Immutable record of one saved playback point. It holds target, variant, episode and line
 * identifiers, a title, a position in seconds, a rate, playIntent and active flags, and the save
 * time in milliseconds. Only targetKey and lineId are checked for null; the other references may
 * be null. copy$default builds the changed copies that RestoreJournalStore saves, and equals,
 * hashCode and toString cover all ten fields.
 */
package app.dlna;

import camera.CameraUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreJournalEntry {
    public final String targetKey;
    public final String variantId;
    public final String episodeId;
    public final String lineId;
    public final String title;
    public final double positionSeconds;
    public final double rate;
    public final boolean playIntent;
    public final boolean active;
    public final long savedAtMs;

    public RestoreJournalEntry(String targetKey, String variantId, String episodeId, String lineId, String title, double positionSeconds, double rate, boolean playIntent, boolean active, long savedAtMs) {
        Intrinsics.checkNotNullParameter(targetKey, "targetKey");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        this.targetKey = targetKey;
        this.variantId = variantId;
        this.episodeId = episodeId;
        this.lineId = lineId;
        this.title = title;
        this.positionSeconds = positionSeconds;
        this.rate = rate;
        this.playIntent = playIntent;
        this.active = active;
        this.savedAtMs = savedAtMs;
    }

    // Set bits in mask keep the entry's current value instead of the given argument.
    public static RestoreJournalEntry copy$default(RestoreJournalEntry entry, double positionSeconds, boolean playIntent, long savedAtMs, int mask) {
        // Bit 32 keeps the position and bit 128 keeps playIntent. When bit 256 is clear, active is
        // forced to true, because no active argument exists. Identifiers, title and rate are
        // always copied, and savedAtMs always comes from the argument. Example: mask 255 keeps
        // position and playIntent and sets active true; mask 351 takes the new position and
        // playIntent and keeps active.
        double newPosition = (mask & 32) != 0 ? entry.positionSeconds : positionSeconds;
        boolean newPlayIntent = (mask & 128) != 0 ? entry.playIntent : playIntent;
        boolean newActive = (mask & 256) != 0 ? entry.active : true;
        Intrinsics.checkNotNullParameter(entry.targetKey, "targetKey");
        Intrinsics.checkNotNullParameter(entry.lineId, "lineId");
        return new RestoreJournalEntry(entry.targetKey, entry.variantId, entry.episodeId, entry.lineId, entry.title, newPosition, entry.rate, newPlayIntent, newActive, savedAtMs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoreJournalEntry)) {
            return false;
        }
        RestoreJournalEntry other = (RestoreJournalEntry) obj;
        if (!Intrinsics.areEqual(this.targetKey, other.targetKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variantId, other.variantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episodeId, other.episodeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineId, other.lineId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // Double.hashCode.
        if (Double.compare(this.positionSeconds, other.positionSeconds) != 0) {
            return false;
        }
        if (Double.compare(this.rate, other.rate) != 0) {
            return false;
        }
        if (this.playIntent != other.playIntent) {
            return false;
        }
        if (this.active != other.active) {
            return false;
        }
        return this.savedAtMs == other.savedAtMs;
    }

    @Override
    public final int hashCode() {
        // targetKey is non-null because the constructor checks it. combineStringHash is given each
        // nullable string, the running hash and 31, title is folded inline with null as 0, and
        // savedAtMs is added last without a multiply.
        int targetKeyHash = this.targetKey.hashCode() * 31;
        int variantIdHash = CameraUtils.combineStringHash(this.variantId, targetKeyHash, 31);
        int episodeIdHash = CameraUtils.combineStringHash(this.episodeId, variantIdHash, 31);
        int lineIdHash = CameraUtils.combineStringHash(this.lineId, episodeIdHash, 31);
        int titleHash = (lineIdHash + (this.title == null ? 0 : this.title.hashCode())) * 31;
        int positionHash = (Double.hashCode(this.positionSeconds) + titleHash) * 31;
        int rateHash = (Double.hashCode(this.rate) + positionHash) * 31;
        int playIntentHash = CameraUtils.combineBooleanHash(this.playIntent, rateHash, 31);
        int activeHash = CameraUtils.combineBooleanHash(this.active, playIntentHash, 31);
        return Long.hashCode(this.savedAtMs) + activeHash;
    }

    @Override
    public final String toString() {
        // The label is DlnaRestoreJournalEntry rather than the class name.
        return "DlnaRestoreJournalEntry(targetKey=" + this.targetKey + ", variantId=" + this.variantId + ", episodeId=" + this.episodeId + ", lineId=" + this.lineId + ", title=" + this.title + ", positionSeconds=" + this.positionSeconds + ", rate=" + this.rate + ", playIntent=" + this.playIntent + ", active=" + this.active + ", savedAtMs=" + this.savedAtMs + ')';
    }
}
