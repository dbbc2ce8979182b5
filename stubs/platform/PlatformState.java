// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepositories' singleton marker (renamed platform.PlatformState).
package platform;

public final class PlatformState {
    public static final Object marker = new Object();
}
