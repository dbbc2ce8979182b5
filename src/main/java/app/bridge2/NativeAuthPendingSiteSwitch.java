package app.bridge2;

import kotlin.jvm.internal.Intrinsics;

import sync.SingleFlight;

public final class NativeAuthPendingSiteSwitch {
   public final String transactionId;
   public final String oldURL;
   public final String targetURL;
   public final String token;
   public final SiteSwitchTransitions machine;
   public final SingleFlight singleFlight;

   public NativeAuthPendingSiteSwitch(String transactionId, String oldURL, String targetURL, String token, SiteSwitchTransitions machine) {
      SingleFlight singleFlight = new SingleFlight(12);
      this.transactionId = transactionId;
      this.oldURL = oldURL;
      this.targetURL = targetURL;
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
      if (!Intrinsics.areEqual(oldURL, other.oldURL)) {
         return false;
      }
      if (!Intrinsics.areEqual(targetURL, other.targetURL)) {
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
      result = 31 * result + oldURL.hashCode();
      result = 31 * result + targetURL.hashCode();
      result = 31 * result + token.hashCode();
      result = 31 * result + machine.hashCode();
      result = 31 * result + singleFlight.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      return "NativeAuthPendingSiteSwitch(transactionId=" + transactionId + ", oldURL=" + oldURL
         + ", targetURL=" + targetURL + ", token=" + token + ", machine=" + machine
         + ", singleFlight=" + singleFlight + ")";
   }
}
