// Stand-in for androidx.camera.core.ImageAnalysisNonBlockingAnalyzer (currentLoad = the frame being analyzed, pendingLoad = the cached next) (renamed app.lantano.LoadQueue).
package app.lantano;

public class LoadQueue {
    public final Object lock = new Object();
    public Object currentLoad;
    public PendingLoad pendingLoad;

    public void dispatch(PendingLoad load) {
        currentLoad = load;
    }
}
