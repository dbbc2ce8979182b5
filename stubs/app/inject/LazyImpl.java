// Stand-in for dagger.internal.DoubleCheck (renamed app.inject.LazyImpl).
package app.inject;

/**
 * value starts as UNINITIALIZED; the first get() runs initializer once and drops it. AppComponents
 * builds it and sets both fields itself, which DoubleCheck keeps private, so no public name fits.
 */
public final class LazyImpl<T> implements dagger.internal.Provider<T>, dagger.Lazy<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object value = UNINITIALIZED;
    public javax.inject.Provider<T> initializer;

    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = initializer.get();
                    value = result;
                    initializer = null;
                }
            }
        }
        return (T) result;
    }
}
