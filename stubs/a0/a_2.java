// Stand-in for camera-pipe-integration's CameraFactoryAdapter (renamed a0.a_2; g = pending work queue); also Media3's
// DefaultAnalyticsCollector.MediaPeriodQueueTracker as R8 merged it (b = period, c = queue, e/f/g = current/playing/reading
// period ids, static g = findCurrentPlayerMediaPeriodInQueue, r = updateMediaPeriodTimelines).
package a0;

import android.content.Context;

public final class a_2 {
    public final Context a;
    public Object b;
    public Object c;
    public final Object d;
    public Object e;
    public Object f;
    public Object g = new kotlin.collections.ArrayDeque();

    public a_2(Context context, androidx.camera.core.impl.CameraThreadConfig threadConfig, y.x_2 cameraPipe, Object pool, camera.c_2 selector, androidx.camera.core.CameraXConfig config) {
        this.a = context;
        this.b = threadConfig;
        this.c = cameraPipe;
        this.d = pool;
        this.e = selector;
        this.f = config;
    }

    public static r3.d0_2 g(androidx.media3.common.Player player, com.google.common.collect.ImmutableList queue, r3.d0_2 playingPeriod, s2.o0_2 period) {
        return playingPeriod;
    }

    public void r(androidx.media3.common.Timeline timeline) {
    }
}
