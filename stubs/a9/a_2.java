// Stand-in for dagger.internal.DoubleCheck (renamed a9.a_2).
package a9;

import dagger.internal.DoubleCheck;

public final class a_2 {
    private a_2() {
    }

    /** provider: computes the delegate's value once and caches it. */
    public static <T> b_2<T> a(b_2<T> delegate) {
        dagger.internal.Provider<T> cached = DoubleCheck.provider((dagger.internal.Provider<T>) delegate);
        return cached::get;
    }
}
