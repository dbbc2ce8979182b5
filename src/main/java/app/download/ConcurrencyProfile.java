/*
 * Immutable value naming a concurrency tier together with a limit on parallel downloads and a
 * worker thread count. Equality, hashing and the text form all cover exactly these three fields,
 * so two profiles with the same tier name but different counts are distinct keys.
 */
package app.download;

import app.display.MiscUtils;

public final class ConcurrencyProfile {
   public final String tier;
   public final int maxParallelDownloads;
   public final int workerThreadCount;

   public ConcurrencyProfile(String tier, int maxParallelDownloads, int workerThreadCount) {
      this.tier = tier;
      this.maxParallelDownloads = maxParallelDownloads;
      this.workerThreadCount = workerThreadCount;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ConcurrencyProfile)) {
         return false;
      } else {
         ConcurrencyProfile that = (ConcurrencyProfile)other;
         // tier is dereferenced without a null check here and in hashCode, so a profile built with
         // a null tier fails when compared with another profile or hashed.
         return this.tier.equals(that.tier) && this.maxParallelDownloads == that.maxParallelDownloads && this.workerThreadCount == that.workerThreadCount;
      }
   }

   @Override
   public final int hashCode() {
      int result = this.tier.hashCode() * 31;
      result = MiscUtils.hashCombine(this.maxParallelDownloads, result, 31);
      return Integer.hashCode(this.workerThreadCount) + result;
   }

   @Override
   public final String toString() {
      // The builder already ends with "workerThreadCount=" when the helper is called, and the
      // helper receives the count and the closing parenthesis, giving for example
      // ConcurrencyProfile(tier=high, maxParallelDownloads=3, workerThreadCount=2).
      return MiscUtils.appendIntAndString(new StringBuilder("ConcurrencyProfile(tier=").append(this.tier).append(", maxParallelDownloads=")
              .append(this.maxParallelDownloads).append(", workerThreadCount="), this.workerThreadCount, ")");
   }
}
