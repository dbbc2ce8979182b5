// Stand-in for com.bumptech.glide.util.GlideSuppliers.memorize (renamed c.a_2).
package c;

import com.bumptech.glide.util.GlideSuppliers;

import suppliers.ComponentSupplier;

/** Runs the supplier once, on the first get(). */
public final class a_2<T> implements ComponentSupplier<T> {
    private final GlideSuppliers.GlideSupplier<T> memoized;

    public a_2(ComponentSupplier<T> supplier) {
        this.memoized = GlideSuppliers.memorize(supplier);
    }

    @Override
    public T get() {
        return memoized.get();
    }
}
