// Stand-in for dagger.internal.DoubleCheck.provider (renamed app.inject.LazyFactory).
package app.inject;

import dagger.internal.DoubleCheck;

public final class LazyFactory {
    private LazyFactory() {
    }

    /** Computes the provider's value once, on the first get(), and caches it. */
    public static <T> Lazy<T> of(javax.inject.Provider<T> provider) {
        dagger.internal.Provider<T> delegate = provider instanceof dagger.internal.Provider
                ? (dagger.internal.Provider<T>) provider
                : provider::get;
        dagger.internal.Provider<T> cached = DoubleCheck.provider(delegate);
        return cached::get;
    }
}
