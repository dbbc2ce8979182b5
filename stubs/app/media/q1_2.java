// Stand-in for androidx.camera.core.impl.Observable.Observer (renamed app.media.q1_2; a = onNewData, b = onError).
package app.media;

public interface q1_2 {
    void a(Object value);

    void b(Throwable error);
}
