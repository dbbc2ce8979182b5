// Stand-in for com.bumptech.glide.load.engine.Resource (renamed v6.y_2).
package v6;

import com.bumptech.glide.load.engine.Resource;

public interface y_2<Z> extends Resource<Z> {
    /** Wraps a real resource. */
    static <Z> y_2<Z> of(Resource<Z> resource) {
        if (resource == null || resource instanceof y_2) {
            return (y_2<Z>) resource;
        }
        return new y_2<Z>() {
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

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
