// Stand-in for androidx.camera.core.impl.Observable.Observer notifier (renamed app.lantano.q1_2; a = notify).
package app.lantano;

public interface q1_2 {
    void a();
}
