// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle; renamed scan.ScanController:
// shared = sAppInstance, registry/provider = its LifecycleCameraProviderImpl). The instance is a b1.j_2.
package scan;

public class ScanController {
    public static final ScanController shared = new b1.j_2(new ScanRegistry());

    public final ScanRegistry registry;
    public final ScanRegistry provider;

    public ScanController(ScanRegistry registry) {
        this.registry = registry;
        this.provider = registry;
    }
}
