// Stand-in for androidx.camera.core.SurfaceRequest's surface side (getSurfaceInfo = its transformation info with the crop rect,
// getStateObservable = the stream state) (renamed surfaces.SurfaceOutput).
package surfaces;

public class SurfaceOutput {
    public final Info info;
    public final StateObservable stateObservable = new StateObservable();

    public SurfaceOutput(android.graphics.Rect cropRect) {
        this.info = new Info(cropRect);
    }

    public Info getSurfaceInfo() {
        return info;
    }

    public StateObservable getStateObservable() {
        return stateObservable;
    }

    public static final class Info {
        public final android.graphics.Rect cropRect;

        public Info(android.graphics.Rect cropRect) {
            this.cropRect = cropRect;
        }

        public android.graphics.Rect getCropRect() {
            return cropRect;
        }
    }

    public static final class StateObservable {
        public final java.util.List<Object> observers = new java.util.ArrayList<>();

        /**
         * This stub only stores the observer and ignores the executor, whereas a CameraX
         * Observable notifies its observers through that executor.
         */
        public void addObserver(java.util.concurrent.Executor executor, Object observer) {
            observers.add(observer);
        }
    }
}
