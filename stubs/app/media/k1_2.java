// Stand-in for CameraX LiveDataObservable's start/stop Runnable lambda (renamed app.media.k1_2; ctor(observable, kind):
// 1 = the first observer was added, 0 = the last one was removed). The stand-in keeps no LiveData link.
package app.media;

public final class k1_2 implements Runnable {
    public final Object observable;
    public final int kind;

    public k1_2(Object observable, int kind) {
        this.observable = observable;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
