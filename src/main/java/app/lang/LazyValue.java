package app.lang;

/**
 * Implemented by SafeLazy, SynchronizedLazy and UnsafeLazy, which differ in how concurrent first
 * calls are coordinated.
 */
public interface LazyValue {
    /**
     * Returns the value, computing it on first access.
     */
    Object getValue();

    /**
     * Returns <code>true</code> once the value has been computed.
     */
    boolean isInitialized();
}
