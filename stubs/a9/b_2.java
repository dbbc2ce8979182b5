// Stand-in for dagger.internal.Provider (renamed a9.b_2).
package a9;

public interface b_2<T> extends dagger.internal.Provider<T>, b9.a_2<T> {
}
