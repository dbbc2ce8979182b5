// Stand-in for androidx.camera.core.impl.utils.futures.AsyncFunction (renamed async.AsyncStep; same as q0.a_2).
package async;

public interface AsyncStep extends q0.a_2 {
    @Override
    com.google.common.util.concurrent.ListenableFuture apply(Object input);
}
