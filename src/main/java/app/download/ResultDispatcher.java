/*
 * Runnable that hands a stored result to a callback on whichever thread runs it. DanmakuRunnable
 * posts it to the main handler with mode 0.
 */
package app.download;

public final class ResultDispatcher implements Runnable {

    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final Object result;

    public ResultDispatcher(int mode, Object result, kotlin.jvm.functions.Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Each mode wraps result in a new e9.g_2 and invokes callback with it. The result may be a
        // plain value or a failure created by ResultKt.createFailure.
        switch (mode) {
            case 0:
                e9.g_2 installResult = new e9.g_2(result);
                callback.invoke(installResult);
                break;
            default:
                e9.g_2 deleteResult = new e9.g_2(result);
                callback.invoke(deleteResult);
                break;
        }
    }
}
