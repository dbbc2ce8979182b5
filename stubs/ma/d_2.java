// Stand-in for kotlinx.coroutines.sync.MutexKt (renamed ma.d_2; a(mutex) = unlock(null)).
package ma;

public final class d_2 {
    private d_2() {
    }

    public static void a(a_2 mutex) {
        mutex.d(null);
    }
}
