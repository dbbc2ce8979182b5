// Stand-in for javax.inject.Provider (renamed providers.ValueProvider).
package providers;

public interface ValueProvider<T> extends javax.inject.Provider<T> {
}
