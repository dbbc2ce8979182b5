// Stand-in for androidx.lifecycle.LiveData.AlwaysActiveObserver (renamed x_2; a(boolean) = activeStateChanged).
package androidx.lifecycle;

public class x_2 {
    public final y_2 liveData;
    public final a0_2 observer;
    boolean active;
    int lastVersion = -1;

    public x_2(y_2 liveData, a0_2 observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public void a(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        liveData.changeActiveCounter(newActive ? 1 : -1);
        if (newActive) {
            liveData.dispatch(this);
        }
    }
}
