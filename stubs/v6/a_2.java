// Stand-in for com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference (renamed v6.a_2).
package v6;

import java.lang.ref.ReferenceQueue;

/** a = key, b = isCacheable, c = the resource kept for reuse (null when not cacheable). */
public final class a_2 extends java.lang.ref.WeakReference<Object> {
    public final com.bumptech.glide.load.Key a;
    public final boolean b;
    public y_2 c;

    public a_2(com.bumptech.glide.load.Key key, s_2 referent, ReferenceQueue queue) {
        super(referent, queue);
        this.a = com.bumptech.glide.util.Preconditions.checkNotNull(key, "Argument must not be null");
        this.b = referent.isMemoryCacheable;
        this.c = referent.isMemoryCacheable ? com.bumptech.glide.util.Preconditions.checkNotNull(referent.resource, "Argument must not be null") : null;
    }
}
