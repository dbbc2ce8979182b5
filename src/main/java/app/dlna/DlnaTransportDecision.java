/*
 * Immutable value with five fields: a status string, a remotePlaybackActive flag, a nullable
 * playbackStateReliable flag, and stopPolling and recoverLocalPlayback flags. equals compares
 * every field, and hashCode mixes them in declaration order. The constructor does not check
 * status, yet equals and hashCode call methods on it, so status must be non-null.
 */
package app.dlna;

import camera.CameraUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DlnaTransportDecision {
  public final String status;

  public final boolean remotePlaybackActive;

  /**
   * Nullable Boolean, so it has three states; null equals only null and adds 0 to the hash.
   */
  public final Boolean playbackStateReliable;

  public final boolean stopPolling;

  public final boolean recoverLocalPlayback;

  public DlnaTransportDecision(String status, boolean remotePlaybackActive, Boolean playbackStateReliable, boolean stopPolling, boolean recoverLocalPlayback) {
    this.status = status;
    this.remotePlaybackActive = remotePlaybackActive;
    this.playbackStateReliable = playbackStateReliable;
    this.stopPolling = stopPolling;
    this.recoverLocalPlayback = recoverLocalPlayback;
  }

  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof DlnaTransportDecision))
      return false;
    DlnaTransportDecision dlnaTransportDecision = (DlnaTransportDecision) obj;
    return this.status.equals(dlnaTransportDecision.status) && this.remotePlaybackActive == dlnaTransportDecision.remotePlaybackActive && Intrinsics.areEqual(this.playbackStateReliable, dlnaTransportDecision.playbackStateReliable) && this.stopPolling == dlnaTransportDecision.stopPolling && this.recoverLocalPlayback == dlnaTransportDecision.recoverLocalPlayback;
  }

  /**
   * Each step multiplies the running value by 31. combineBooleanHash receives the boolean, the
   * running hash and 31, and the last Boolean hash is added without another multiply.
   */
  public final int hashCode() {
    int statusHash = this.status.hashCode() * 31;
    int remoteHash = CameraUtils.combineBooleanHash(this.remotePlaybackActive, statusHash, 31);
    int reliableHash = (remoteHash + (this.playbackStateReliable == null ? 0 : this.playbackStateReliable.hashCode())) * 31;
    int stopPollingHash = CameraUtils.combineBooleanHash(this.stopPolling, reliableHash, 31);
    return Boolean.hashCode(this.recoverLocalPlayback) + stopPollingHash;
  }

  public final String toString() {
    return "DlnaTransportDecision(status=" + this.status + ", remotePlaybackActive=" + this.remotePlaybackActive + ", playbackStateReliable=" + this.playbackStateReliable + ", stopPolling=" + this.stopPolling + ", recoverLocalPlayback=" + this.recoverLocalPlayback + ')';
  }
}
