// Stand-in for camera-pipe's release lambda of a ref-counted resource (renamed app.camera.coroutines.DomainCallback;
// ctor(resource, continuation, kind)); marks the resource closed.
package app.camera.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DomainCallback implements Function2<Object, Object, Object> {
    public final RefCountedResource resource;
    public final int kind;

    public DomainCallback(RefCountedResource resource, Object continuation, int kind) {
        this.resource = resource;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        synchronized (resource.lock) {
            if (resource.refCount == 0) {
                resource.closed = true;
            }
        }
        return Unit.INSTANCE;
    }
}
