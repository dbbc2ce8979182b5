// Stand-in for androidx.camera.core.impl.Observable (camera-core; l = addObserver, f = removeObserver).
package androidx.camera.core.impl;
import app.media.q1_2;

import java.util.concurrent.Executor;

public interface Observable {
    void l(Executor executor, q1_2 observer);

    void f(q1_2 observer);
}
