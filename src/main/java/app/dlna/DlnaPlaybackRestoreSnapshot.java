/*
 * Immutable snapshot used to restore a cast item locally: the payload JSON, target key, whether
 * playback should resume, position and rate. Double fields are compared with Double.compare, which
 * treats NaN as equal to NaN and 0.0 as different from -0.0. This matches Double.hashCode, so
 * equal snapshots always hash alike.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

/**
 * DLNA 播放的本地恢复快照。
 */
public final class DlnaPlaybackRestoreSnapshot {
  public final String payloadJson;

  public final String targetKey;

  public final boolean playIntent;

  public final double positionSeconds;

  public final double rate;

  public DlnaPlaybackRestoreSnapshot(final String payloadJson,
                                     final String targetKey,
                                     final boolean playIntent,
                                     final double positionSeconds,
                                     final double rate) {
    // Only targetKey is checked for null.
    Intrinsics.checkNotNullParameter(targetKey, "targetKey");
    this.payloadJson = payloadJson;
    this.targetKey = targetKey;
    this.playIntent = playIntent;
    this.positionSeconds = positionSeconds;
    this.rate = rate;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof final DlnaPlaybackRestoreSnapshot restoresnapshot)) return false;
    if (!Intrinsics.areEqual(
      this.payloadJson, restoresnapshot.payloadJson)) {
      return false;
    }
    if (!Intrinsics.areEqual(
      this.targetKey, restoresnapshot.targetKey)) {
      return false;
    }
    if (this.playIntent != restoresnapshot.playIntent) return false;
    if (Double.compare(this.positionSeconds,
      restoresnapshot.positionSeconds) != 0) {
      return false;
    }
    return Double.compare(this.rate, restoresnapshot.rate) == 0;
  }

  @Override
  public int hashCode() {
    // payloadJson is dereferenced here, so hashing requires a non-null payload.
    int result = this.payloadJson.hashCode();
    result = result * 31 + this.targetKey.hashCode();
    result = result * 31 + Boolean.hashCode(this.playIntent);
    result = result * 31 + Double.hashCode(this.positionSeconds);
    result = result * 31 + Double.hashCode(this.rate);
    return result;
  }

  @Override
  public String toString() {
    return "DlnaPlaybackRestoreSnapshot(payloadJson=" + this.payloadJson + ", " +
      "targetKey=" + this.targetKey + ", playIntent=" + this.playIntent + ", " +
      "positionSeconds=" + this.positionSeconds + ", rate=" + this.rate + ")";
  }
}
