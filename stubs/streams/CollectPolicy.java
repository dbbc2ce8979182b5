// Stand-in for the areEquivalent function of kotlinx.coroutines.flow distinctUntilChanged (renamed streams.CollectPolicy).
package streams;

public interface CollectPolicy {
    boolean areEquivalent(Object previous, Object next);
}
