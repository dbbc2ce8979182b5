/*
 * Counts down a sleep period on the elapsed-realtime clock and runs a timeout task through a
 * Handler when it ends. start removes any pending task, records the minutes and end time and
 * schedules the task; cancel removes the task and clears both values; snapshot reports the minutes
 * and the remaining milliseconds. start and cancel both end by returning snapshot, so callers get
 * the state after the change.
 */
package app.player;

import android.os.Handler;

import app.display.TaskRunnable;
import app.dlna.CallbackDispatcher;
import kotlin.jvm.functions.Function0;
import text.HandlerScheduler;

public final class SleepTimer {

    public final ElapsedRealtimeFunction clock;
    public final HandlerScheduler scheduler;
    public final CallbackDispatcher cancelCallback;
    public final Function0 player;
    public final TaskRunnable timeoutTask;
    /**
     * Null while no timer is set; snapshot also reports null minutes once no time remains.
     */
    public Integer sleepMinutes;
    public Long endTimeMs;

    public SleepTimer(Handler handler, Function0 task) {
        ElapsedRealtimeFunction elapsedRealtime = ElapsedRealtimeFunction.ELAPSED_REALTIME_FUNCTION;
        HandlerScheduler sched = new HandlerScheduler(3, handler);
        CallbackDispatcher cancel = new CallbackDispatcher(
                1, (Object) handler, Handler.class, "removeCallbacks", "removeCallbacks(Ljava/lang/Runnable;)V", 0, 0, 20
        );
        this.clock = elapsedRealtime;
        this.scheduler = sched;
        this.cancelCallback = cancel;
        this.player = task;
        this.timeoutTask = new TaskRunnable(20, this);
    }

    public final NativeSleepTimerSnapshot cancel() {
        this.cancelCallback.invoke(this.timeoutTask);
        this.sleepMinutes = null;
        this.endTimeMs = null;
        return this.snapshot();
    }

    public final NativeSleepTimerSnapshot snapshot() {
        Long endTime = this.endTimeMs;
        long remaining;
        if (endTime != null) {
            remaining = endTime - ((Number) this.clock.invoke()).longValue();
            if (remaining < 0L) {
                remaining = 0L;
            }
        } else {
            remaining = 0L;
        }
        Integer sleepMinutes = this.sleepMinutes;
        // Minutes are reported only while time remains: an end time 30000 ms after now gives
        // (minutes, 30000), while an end time already passed gives (null, 0).
        if (sleepMinutes != null && remaining > 0L) {
            return new NativeSleepTimerSnapshot(sleepMinutes, remaining);
        }
        sleepMinutes = null;
        return new NativeSleepTimerSnapshot(sleepMinutes, remaining);
    }

    public final NativeSleepTimerSnapshot start(int minutes) {
        // Zero or negative minutes throw before any state changes or task is removed.
        if (minutes <= 0) {
            throw new IllegalArgumentException("sleep_timer_minutes_invalid");
        } else {
            // The previous task is removed first, so restarting never leaves two timeouts pending.
            this.cancelCallback.invoke(this.timeoutTask);
            this.sleepMinutes = minutes;
            ElapsedRealtimeFunction clock = this.clock;
            // The end time is minutes times 60000 ms after now, so 15 minutes at clock 1000 gives
            // 901000; the long cast keeps large minute counts from overflowing int.
            long end = (long) minutes * 60000L + ((Number) clock.invoke()).longValue();
            this.endTimeMs = end;
            long wait = end - ((Number) clock.invoke()).longValue();
            if (wait < 0L) {
                wait = 0L;
            }
            // The delay is recomputed from a fresh clock read and kept at least 1 ms.
            Long delay = wait < 1L ? 1L : wait;
            this.scheduler.invoke(this.timeoutTask, delay);
            return this.snapshot();
        }
    }
}
