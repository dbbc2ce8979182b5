/*
 * Immutable pair of a bridge prompt payload and the origin it came from. Equality, hashing and
 * text all use both fields, and hashCode dereferences both, so neither may be null. Two requests
 * with the same payload from different origins are distinct.
 */
package app.bridge2;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyBridgePromptRequest {
   public final String payload;
   public final String sourceOrigin;

   public LegacyBridgePromptRequest(String payload, String sourceOrigin) {
      this.payload = payload;
      this.sourceOrigin = sourceOrigin;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof LegacyBridgePromptRequest)) {
         return false;
      }
      LegacyBridgePromptRequest other = (LegacyBridgePromptRequest) o;
      if (!Intrinsics.areEqual(payload, other.payload)) {
         return false;
      }
      if (!Intrinsics.areEqual(sourceOrigin, other.sourceOrigin)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int result = payload.hashCode() * 31;
      return sourceOrigin.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "LegacyBridgePromptRequest(payload=" + payload + ", sourceOrigin=" + sourceOrigin + ")";
   }
}
