// Stand-in for camera-pipe's ref-counted resource (renamed app.camera.coroutines.RefCountedResource; lock, refCount,
// closed, scope, releaseJob).
package app.camera.coroutines;

public class RefCountedResource {
    public final Object lock = new Object();
    public int refCount;
    public boolean closed;
    public Object scope;
    public kotlinx.coroutines.Job releaseJob;
}
