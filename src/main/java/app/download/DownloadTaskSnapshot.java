/*
 * Immutable snapshot of one download task for display: identity, titles, status, progress in
 * percent and bytes, grouping, cover, episode identity, an EpisodeOrder and a source code. Value
 * equality over all fourteen fields lets two snapshots be compared to see whether anything shown
 * would change.
 */
package app.download;

import app.display.MiscUtils;
import camera.CameraUtils;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class DownloadTaskSnapshot {
   public final String id;
   public final String title;
   public final String subtitle;
   public final String status;
   public final float percent;
   public final long bytesDownloaded;
   public final long contentLength;
   public final String groupKey;
   public final String groupTitle;
   public final String coverUrl;
   public final String episodeId;
   public final String episodeNumber;
   public final EpisodeOrder episodeOrder;
   public final String sourceCode;

   public DownloadTaskSnapshot(String id, String title, String subtitle, String status, float percent, long bytesDownloaded, long contentLength, String groupKey, String groupTitle, String coverUrl, String episodeId, String episodeNumber, EpisodeOrder episodeOrder, String sourceCode) {
      // Only id is null-checked here. The other references may arrive null, though hashCode has
      // its own requirements.
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.status = status;
      this.percent = percent;
      this.bytesDownloaded = bytesDownloaded;
      this.contentLength = contentLength;
      this.groupKey = groupKey;
      this.groupTitle = groupTitle;
      this.coverUrl = coverUrl;
      this.episodeId = episodeId;
      this.episodeNumber = episodeNumber;
      this.episodeOrder = episodeOrder;
      this.sourceCode = sourceCode;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadTaskSnapshot)) {
         return false;
      } else {
         DownloadTaskSnapshot that = (DownloadTaskSnapshot)other;
         // percent is compared with Float.compare, so two NaN values count as equal while 0.0 and
         // -0.0 count as different. Nullable fields use null-aware equality.
         return Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.subtitle, that.subtitle) && Intrinsics.areEqual(this.status, that.status) && Float.compare(this.percent, that.percent) == 0 && this.bytesDownloaded == that.bytesDownloaded && this.contentLength == that.contentLength && Intrinsics.areEqual(this.groupKey, that.groupKey) && Intrinsics.areEqual(this.groupTitle, that.groupTitle) && Intrinsics.areEqual(this.coverUrl, that.coverUrl) && Intrinsics.areEqual(this.episodeId, that.episodeId) && Intrinsics.areEqual(this.episodeNumber, that.episodeNumber) && Intrinsics.areEqual(this.episodeOrder, that.episodeOrder) && Intrinsics.areEqual(this.sourceCode, that.sourceCode);
      }
   }

   @Override
   public final int hashCode() {
      int result = this.id.hashCode() * 31;
      result = CameraUtils.combineStringHash(this.title, result, 31);
      result = CameraUtils.combineStringHash(this.subtitle, result, 31);
      result = CameraUtils.combineStringHash(this.status, result, 31);
      // Folds percent, then bytesDownloaded, then contentLength into the running hash, in the same
      // order the fields are declared.
      result = HashCombiner.combineLong(HashCombiner.combineLong((Float.hashCode(this.percent) + result) * 31, 31, this.bytesDownloaded), 31, this.contentLength);
      result = CameraUtils.combineStringHash(this.groupKey, result, 31);
      result = CameraUtils.combineStringHash(this.groupTitle, result, 31);
      result = CameraUtils.combineStringHash(this.coverUrl, result, 31);
      result = CameraUtils.combineStringHash(this.episodeId, result, 31);
      result = (result + (this.episodeNumber == null ? 0 : this.episodeNumber.hashCode())) * 31;
      // episodeOrder and sourceCode are dereferenced directly, so both must be non-null before a
      // snapshot is hashed or put in a hash-based collection. episodeNumber is the last field that
      // tolerates null here.
      result = (this.episodeOrder.hashCode() + result) * 31;
      return this.sourceCode.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Builds the text form in declaration order, shared helpers appending the string-typed
      // fields in groups.
      StringBuilder builder = MiscUtils.buildFiveString("DownloadTaskSnapshot(id=", this.id, ", title=", this.title, ", subtitle=");
      MiscUtils.appendStringFields(builder, this.subtitle, ", status=", this.status, ", percent=");
      builder.append(this.percent);
      builder.append(", bytesDownloaded=");
      builder.append(this.bytesDownloaded);
      builder.append(", contentLength=");
      builder.append(this.contentLength);
      builder.append(", groupKey=");
      MiscUtils.appendStringFields(builder, this.groupKey, ", groupTitle=", this.groupTitle, ", coverUrl=");
      MiscUtils.appendStringFields(builder, this.coverUrl, ", episodeId=", this.episodeId, ", episodeNumber=");
      return CameraUtils.appendTwoStrings(builder.append(this.episodeNumber).append(", episodeOrder=").append(this.episodeOrder).append(", sourceCode="), this.sourceCode, ")");
   }
}
