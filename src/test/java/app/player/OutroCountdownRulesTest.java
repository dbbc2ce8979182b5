/*
 * Checks how PlayerHelper decides the outro countdown when playback enters a 20 s outro that
 * starts at 40 s of a 60 s item; each decision pairs the seconds left, or null, with a code.
 */
package app.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** PlayerHelper.decideOutroCountdown when playback reaches the outro (60-s media, outro from 40 s) without a countdown before it. */
public class OutroCountdownRulesTest {
    private static NativeOutroCountdownDecision decide(PlayerHelper tracker, boolean playing, long positionMs, long introMs, long nowMs) {
        return tracker.decideOutroCountdown("k", true, playing, positionMs, 60000L, introMs, 20000L, nowMs);
    }

    @Test
    public void insideTheOutroA10SecondBudgetRunsOnlyWhilePlayingThenAdvances() {
        PlayerHelper tracker = new PlayerHelper(0);
        assertEquals(new NativeOutroCountdownDecision(10, 2), decide(tracker, true, 45000L, 0L, 1000L));
        // 2.5 s of playing after the first call leaves 7.5 s, reported as 8.
        assertEquals(new NativeOutroCountdownDecision(8, 2), decide(tracker, true, 47500L, 0L, 3500L));
        // Paused time is not spent.
        assertEquals(new NativeOutroCountdownDecision(8, 2), decide(tracker, false, 47500L, 0L, 9000L));
        // After 8 more seconds of playing past the paused check the budget is spent, so no seconds
        // are reported.
        assertEquals(new NativeOutroCountdownDecision(null, 1), decide(tracker, true, 55000L, 0L, 17000L));
    }

    @Test
    public void noCountdownWhenTheOutroWouldStartInsideTheIntro() {
        // An intro of 40 s reaches the outro's start at 40 s, so no countdown is given.
        assertEquals(new NativeOutroCountdownDecision(null, 3), decide(new PlayerHelper(0), true, 45000L, 40000L, 1000L));
    }
}
