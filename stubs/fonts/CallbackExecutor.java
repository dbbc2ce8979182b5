// Stand-in for androidx.core.provider.CallbackWithHandler's executor (renamed fonts.CallbackExecutor).
package fonts;

public interface CallbackExecutor {
    void execute(Runnable task);
}
