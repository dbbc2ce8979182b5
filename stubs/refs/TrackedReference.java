// Stand-in for com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference (renamed refs.TrackedReference).
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object referent, ReferenceQueue<? super Object> queue) {
        super(referent, queue);
    }
}
