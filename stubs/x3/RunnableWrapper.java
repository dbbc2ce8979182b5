// Stand-in for the DefaultTrackSelector SpatializerWrapperV32 state listener (renamed x3.RunnableWrapper): runs the runnable.
package x3;

import android.media.Spatializer;

public final class RunnableWrapper implements Spatializer.OnSpatializerStateChangedListener {
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        runnable.run();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        runnable.run();
    }
}
