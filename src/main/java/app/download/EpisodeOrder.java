/*
 * Holds the candidate keys for placing an episode in order: a sequence index, a track rank, an
 * episode number, two older-style rank and number values, a title, a fallback time in milliseconds
 * and a fallback id. Every key but the fallback time and fallback id may be null. The class stores
 * these keys and compares them for equality; it does not rank episodes itself.
 */
package app.download;

import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class EpisodeOrder {
   public final Integer sequenceIndex;
   public final Integer trackRank;
   public final Integer episodeNumber;
   public final Integer legacyTrackRank;
   public final Integer legacyNumber;
   public final String title;
   public final long fallbackTimeMs;
   public final String fallbackId;

   public EpisodeOrder(Integer sequenceIndex, Integer trackRank, Integer episodeNumber, Integer legacyTrackRank, Integer legacyNumber, String title, long fallbackTimeMs, String fallbackId) {
      // fallbackId is the one reference checked here, and hashCode dereferences it unguarded.
      Intrinsics.checkNotNullParameter(fallbackId, "fallbackId");
      this.sequenceIndex = sequenceIndex;
      this.trackRank = trackRank;
      this.episodeNumber = episodeNumber;
      this.legacyTrackRank = legacyTrackRank;
      this.legacyNumber = legacyNumber;
      this.title = title;
      this.fallbackTimeMs = fallbackTimeMs;
      this.fallbackId = fallbackId;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof EpisodeOrder)) {
         return false;
      } else {
         EpisodeOrder that = (EpisodeOrder)other;
         // Null-aware comparison on the boxed keys, so two null sequence indexes are equal, while
         // null and 0 are not.
         return Intrinsics.areEqual(this.sequenceIndex, that.sequenceIndex) && Intrinsics.areEqual(this.trackRank, that.trackRank) && Intrinsics.areEqual(this.episodeNumber, that.episodeNumber) && Intrinsics.areEqual(this.legacyTrackRank, that.legacyTrackRank) && Intrinsics.areEqual(this.legacyNumber, that.legacyNumber) && Intrinsics.areEqual(this.title, that.title) && this.fallbackTimeMs == that.fallbackTimeMs && Intrinsics.areEqual(this.fallbackId, that.fallbackId);
      }
   }

   @Override
   public final int hashCode() {
      // A null key adds 0, the same as an Integer 0, so such entries hash alike even though equals
      // tells them apart.
      int result = (this.sequenceIndex == null ? 0 : this.sequenceIndex.hashCode()) * 31;
      result = (result + (this.trackRank == null ? 0 : this.trackRank.hashCode())) * 31;
      result = (result + (this.episodeNumber == null ? 0 : this.episodeNumber.hashCode())) * 31;
      result = (result + (this.legacyTrackRank == null ? 0 : this.legacyTrackRank.hashCode())) * 31;
      result = (result + (this.legacyNumber == null ? 0 : this.legacyNumber.hashCode())) * 31;
      // The title is folded in first, then the fallback time, then the fallback id.
      result = HashCombiner.combineLong(CameraUtils.combineStringHash(this.title, result, 31), 31, this.fallbackTimeMs);
      return this.fallbackId.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "EpisodeOrder(sequenceIndex=" + this.sequenceIndex + ", trackRank=" + this.trackRank + ", episodeNumber=" + this.episodeNumber + ", legacyTrackRank=" + this.legacyTrackRank + ", legacyNumber=" + this.legacyNumber + ", title=" + this.title + ", fallbackTimeMs=" + this.fallbackTimeMs + ", fallbackId=" + this.fallbackId + ")";
   }
}
