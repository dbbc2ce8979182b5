// Stand-in for androidx.camera.core.impl.Observable (renamed app.media.r1_2; l = addObserver, f = removeObserver).
package app.media;

import java.util.concurrent.Executor;

public interface r1_2 {
    void l(Executor executor, q1_2 observer);

    void f(q1_2 observer);
}
