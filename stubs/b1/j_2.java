// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (renamed b1.j_2; a = its LifecycleCameraProviderImpl,
// a(owner, selector, useCases...) = bindToLifecycle). Same object as scan.ScanController.
package b1;

import androidx.lifecycle.LifecycleOwner;

public final class j_2 extends scan.ScanController {
    public final scan.ScanRegistry a;

    public j_2(scan.ScanRegistry registry) {
        super(registry);
        this.a = registry;
    }

    public Object a(LifecycleOwner owner, app.lantano.q_2 selector, androidx.camera.core.UseCase... useCases) {
        return a.bind(owner, selector, (Object[]) useCases);
    }
}
