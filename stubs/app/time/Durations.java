// Stand-in for okhttp3.internal.Util.checkDuration in seconds (renamed app.time.Durations.checkTimeout).
package app.time;

public final class Durations {
    public static int checkTimeout(long seconds) {
        return pa.b_2.b(seconds);
    }
}
