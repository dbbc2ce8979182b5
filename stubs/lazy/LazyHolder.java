// Stand-in for dagger.internal.DelegateFactory (renamed lazy.LazyHolder).
package lazy;

import providers.ValueProvider;

public interface LazyHolder<T> extends ValueProvider<T> {
}
