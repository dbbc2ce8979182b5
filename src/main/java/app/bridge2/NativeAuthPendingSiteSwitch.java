/*
 * Records one pending site switch during native auth: the transaction id, old and target URLs,
 * token and SiteSwitchTransitions machine, plus two SingleFlight instances created for each
 * object. Equality and hashing cover every field except verification. hashCode dereferences all
 * the fields it covers, so none of them may be null.
 */
package app.bridge2;

import kotlin.jvm.internal.Intrinsics;

import sync.SingleFlight;

public final class NativeAuthPendingSiteSwitch {
   public final String transactionId;
   public final String oldUrl;
   public final String targetUrl;
   public final String token;
   public final SiteSwitchTransitions machine;
   public final SingleFlight singleFlight;
   /**
    * Created for each instance with argument 12 and left out of equals, hashCode and toString, so
    * two switches that differ only here compare equal.
    */
   public final SingleFlight verification = new SingleFlight(12);

   public NativeAuthPendingSiteSwitch(String transactionId, String oldUrl, String targetUrl, String token, SiteSwitchTransitions machine) {
      // singleFlight is also built fresh for each object. Two separately constructed switches are
      // therefore equal only if SingleFlight's own equals treats the two instances as equal.
      SingleFlight singleFlight = new SingleFlight(12);
      this.transactionId = transactionId;
      this.oldUrl = oldUrl;
      this.targetUrl = targetUrl;
      this.token = token;
      this.machine = machine;
      this.singleFlight = singleFlight;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof NativeAuthPendingSiteSwitch)) {
         return false;
      }
      NativeAuthPendingSiteSwitch other = (NativeAuthPendingSiteSwitch) o;
      if (!Intrinsics.areEqual(transactionId, other.transactionId)) {
         return false;
      }
      if (!Intrinsics.areEqual(oldUrl, other.oldUrl)) {
         return false;
      }
      if (!Intrinsics.areEqual(targetUrl, other.targetUrl)) {
         return false;
      }
      if (!Intrinsics.areEqual(token, other.token)) {
         return false;
      }
      if (!Intrinsics.areEqual(machine, other.machine)) {
         return false;
      }
      if (!Intrinsics.areEqual(singleFlight, other.singleFlight)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int result = transactionId.hashCode();
      result = 31 * result + oldUrl.hashCode();
      result = 31 * result + targetUrl.hashCode();
      result = 31 * result + token.hashCode();
      result = 31 * result + machine.hashCode();
      result = 31 * result + singleFlight.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      return "NativeAuthPendingSiteSwitch(transactionId=" + transactionId + ", oldURL=" + oldUrl
         + ", targetURL=" + targetUrl + ", token=" + token + ", machine=" + machine
         + ", singleFlight=" + singleFlight + ")";
   }
}
