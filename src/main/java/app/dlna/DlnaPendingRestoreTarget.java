/*
 * Immutable value naming a restore waiting for its target: an operation id, a target key prefix
 * and a label. It has value equality over all three fields.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

/**
 * DLNA 待恢复的目标。
 */
public final class DlnaPendingRestoreTarget {
  public final String operationId;

  public final String targetKeyPrefix;

  public final String label;

  public DlnaPendingRestoreTarget(
    final String operationId, final String targetKeyPrefix,
    final String label) {
    // The constructor fails fast on a null operationId or targetKeyPrefix; label is not checked.
    Intrinsics.checkNotNullParameter(operationId, "operationId");
    Intrinsics.checkNotNullParameter(targetKeyPrefix, "targetKeyPrefix");
    this.operationId = operationId;
    this.targetKeyPrefix = targetKeyPrefix;
    this.label = label;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof DlnaPendingRestoreTarget)) return false;
    final DlnaPendingRestoreTarget dlnapendingrestoretarget = (DlnaPendingRestoreTarget) other;
    // Intrinsics.areEqual is null-safe, so equals tolerates null fields.
    if (!Intrinsics.areEqual(
      this.operationId, dlnapendingrestoretarget.operationId)) {
      return false;
    }
    if (!Intrinsics.areEqual(
      this.targetKeyPrefix,
      dlnapendingrestoretarget.targetKeyPrefix)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.label,
      dlnapendingrestoretarget.label)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.operationId.hashCode();
    result = result * 31 + this.targetKeyPrefix.hashCode();
    // label is dereferenced here, so hashing requires a non-null label.
    result = result * 31 + this.label.hashCode();
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("DlnaPendingRestoreTarget(operationId=").append(this.operationId).append(", targetKeyPrefix=").append(this.targetKeyPrefix).append(", label=");
    sb.append(this.label).append(")");
    return sb.toString();
  }
}
