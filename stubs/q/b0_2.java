// Stand-in for camera-pipe-integration's PipeCameraPresence (renamed q.b0_2; b0 = its coroutine scope).
package q;

public class b0_2 {
    public kotlinx.coroutines.CoroutineScope b0;
}
