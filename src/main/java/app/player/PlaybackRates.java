/*
 * Helpers for playback speed: a fixed list of ten preset speeds, clamping of any rate, snapping to
 * the nearest preset, and saving a clamped rate.
 */
package app.player;

import android.content.Context;

import a.MathUtil;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class PlaybackRates {

    public static final List SPEEDS = CollectionsKt.listOf(new Double[]{0.5d, 0.75d, 1.0d, 1.25d, 1.5d, 1.75d, 2.0d, 2.5d, 3.0d, 4.0d});

    /**
     * NaN and the infinities fail the finiteness test and yield 1.0. Finite rates are passed to
     * MathUtil.clamp with the bounds 0.25 and 4.0.
     */
    public static double clampRate(double targetRate) {
        Double finiteRate = Double.valueOf(targetRate);
        if (!(Math.abs(targetRate) <= Double.MAX_VALUE)) {
            finiteRate = null;
        }
        if (finiteRate != null) {
            return MathUtil.clamp(finiteRate.doubleValue(), 0.25d, 4.0d);
        }
        return 1.0d;
    }

    /**
     * Scans SPEEDS for the smallest distance to the target. The comparison replaces the current
     * best only on a strictly smaller distance, so ties keep the earlier preset: 1.125 gives 1.0,
     * not 1.25. A NaN target keeps 0.5. The 2.0 fallback applies only to an empty list.
     */
    public static double nearestSpeed(double targetRate) {
        Object next;
        Iterator it = SPEEDS.iterator();
        if (!it.hasNext()) {
            next = null;
        } else {
            Object next2 = it.next();
            if (it.hasNext()) {
                double dAbs = Math.abs(((Number) next2).doubleValue() - targetRate);
                do {
                    Object next3 = it.next();
                    double dAbs2 = Math.abs(((Number) next3).doubleValue() - targetRate);
                    if (Double.compare(dAbs, dAbs2) > 0) {
                        next2 = next3;
                        dAbs = dAbs2;
                    }
                } while (it.hasNext());
            }
            next = next2;
        }
        Double d = (Double) next;
        return d != null ? d.doubleValue() : 2.0d;
    }

    public static double savePlaybackRate(Context context, double rate) {
        double dClampRate = clampRate(rate);
        // Stored as a float in private preferences using apply(). The clamped value is returned so
        // callers use what was saved.
        context.getSharedPreferences("elneto_native_player_preferences_v1", 0).edit().putFloat("playback_rate", (float) dClampRate).apply();
        return dClampRate;
    }
}
