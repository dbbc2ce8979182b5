// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel).
package androidx.lifecycle;

public abstract class ViewModel {
    private volatile boolean cleared;

    protected void onCleared() {
    }

    public final void clear() {
        // Unlike androidx, repeat calls skip onCleared.
        if (!cleared) {
            cleared = true;
            onCleared();
        }
    }
}
