// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepository's lifecycle callbacks (renamed app.scan.Presenter).
package app.scan;

import androidx.lifecycle.LifecycleOwner;

public class Presenter {
    public void onStart(LifecycleOwner owner) {
    }

    public void onStop(LifecycleOwner owner) {
    }

    public void onDestroy(LifecycleOwner owner) {
    }
}
