/*
 * Immutable pair of a web origin and a generation number, compared and hashed on both fields, so
 * the same origin under a new generation is a different session. hashCode dereferences origin, so
 * origin must not be null.
 */
package app.bridge2;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeOriginSession {
   public final String origin;
   public final long generation;

   public BridgeOriginSession(long generation, String origin) {
      this.origin = origin;
      this.generation = generation;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof BridgeOriginSession)) {
         return false;
      }
      BridgeOriginSession other = (BridgeOriginSession) o;
      if (!Intrinsics.areEqual(origin, other.origin)) {
         return false;
      }
      return generation == other.generation;
   }

   @Override
   public final int hashCode() {
      int result = origin.hashCode() * 31;
      return Long.hashCode(generation) + result;
   }

   @Override
   public final String toString() {
      return "BridgeOriginSession(origin=" + origin + ", generation=" + generation + ")";
   }
}
