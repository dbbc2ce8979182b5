// Stand-in for androidx.camera.core.impl.Observable (camera-core; l = addObserver, f = removeObserver) with its Observer.
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public interface Observable {
    void l(Executor executor, Observer observer);

    void f(Observer observer);

    // Observable.Observer: a = onNewData, b = onError.
    interface Observer {
        void a(Object value);

        void b(Throwable error);
    }
}
