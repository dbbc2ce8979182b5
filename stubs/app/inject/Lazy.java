// Stand-in for dagger.internal.Provider (renamed app.inject.Lazy).
package app.inject;

public interface Lazy<T> extends dagger.internal.Provider<T> {
}
