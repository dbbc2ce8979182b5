/*
 * DlnaRetryAction builds this after each failed poll. When circuitOpen is true, delayMs is 0 and
 * no poll is scheduled. Equality and hashing cover both fields.
 */
package app.dlna;

/**
 * DLNA 轮询的重试决策。
 *
 * @property delayMs 下一次轮询延迟毫秒
 * @property circuitOpen 断路器是否打开
 */
public final class DlnaPollDecision {
  public final long delayMs;

  public final boolean circuitOpen;

  public DlnaPollDecision(final long delayMs, final boolean circuitOpen) {
    this.delayMs = delayMs;
    this.circuitOpen = circuitOpen;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof final DlnaPollDecision dlnapolldecision)) return false;
    if (this.delayMs != dlnapolldecision.delayMs) return false;
    return this.circuitOpen == dlnapolldecision.circuitOpen;
  }

  @Override
  public int hashCode() {
    int result = Long.hashCode(this.delayMs);
    result = result * 31 + Boolean.hashCode(this.circuitOpen);
    return result;
  }

  @Override
  public String toString() {
    return "DlnaPollDecision(delayMs=" + this.delayMs + ", circuitOpen=" + this.circuitOpen + ")";
  }
}
