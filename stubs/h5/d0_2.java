// Stand-in for kotlinx.coroutines.CoroutineScope as CameraX's CameraFactoryProvider takes it (renamed h5.d0_2).
package h5;

public interface d0_2 {
}
