// Stand-in for androidx.core.widget.AutoScrollHelper.ClampedScroller (renamed autoscroll.RampScroller).
package autoscroll;

public final class RampScroller {
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public float deltaY;

    /** getValueAt: ramps up from startTime, then down from stopTime. */
    public float valueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            float t = (now - startTime) / (float) rampUpDuration;
            return Math.max(0.0f, Math.min(1.0f, t)) * 0.5f;
        }
        // Uses rampDownDuration, unlike AndroidX, whose effective ramp-down requestStop computes.
        float t = (now - stopTime) / (float) rampDownDuration;
        return (1.0f - stopValue) + stopValue * Math.max(0.0f, Math.min(1.0f, t));
    }
}
