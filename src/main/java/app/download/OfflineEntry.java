/*
 * Bundles one stored download with its JSON data and the EpisodeOrder used to place it, so the
 * three travel together through sorting and display. Equality covers all three.
 */
package app.download;

import org.json.JSONObject;

import offline.RawItem;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineEntry {
   public final RawItem download;
   public final JSONObject data;
   public final EpisodeOrder order;

   public OfflineEntry(RawItem download, JSONObject data, EpisodeOrder order) {
      // download and data are null-checked, but order is not, even though hashCode dereferences
      // it.
      Intrinsics.checkNotNullParameter(download, "download");
      Intrinsics.checkNotNullParameter(data, "data");
      this.download = download;
      this.data = data;
      this.order = order;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof OfflineEntry)) {
         return false;
      } else {
         OfflineEntry that = (OfflineEntry)other;
         return Intrinsics.areEqual(this.download, that.download) && Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.order, that.order);
      }
   }

   @Override
   public final int hashCode() {
      // Combines the download hash with 31 per step: (download * 31 + data) * 31 + order.
      int result = this.download.hashCode();
      result = (result * 31 + this.data.hashCode()) * 31;
      result += this.order.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      return "OfflineEntry(download=" + this.download + ", data=" + this.data + ", order=" + this.order + ")";
   }
}
