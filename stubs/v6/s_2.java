// Stand-in for com.bumptech.glide.load.engine.EngineResource (renamed v6.s_2).
package v6;

/** A resource with its key and the listener that hears when it is released. */
public final class s_2<Z> implements y_2<Z> {
    public final y_2<Z> resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final com.bumptech.glide.load.Key key;
    public final k_2 listener;
    private boolean isRecycled;

    public s_2(y_2<Z> resource, boolean isMemoryCacheable, boolean isRecyclable, com.bumptech.glide.load.Key key, k_2 listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    /**
     * Unlike Glide's EngineResource, this stub keeps no acquire count, so recycle never refuses a
     * resource still in use, and nothing here calls the listener.
     */
    @Override
    public synchronized void recycle() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        if (isRecyclable) {
            resource.recycle();
        }
    }
}
