// Stand-in for camera-pipe's suspend block that runs one graph-loop command (renamed app.camera.coroutines.CommandLaunchBlock; ctor(command, continuation, kind)).
package app.camera.coroutines;

public final class CommandLaunchBlock implements kotlin.jvm.functions.Function2 {
    public final Object command;
    public final Object continuation;
    public final int kind;

    public CommandLaunchBlock(Object command, Object continuation, int kind) {
        this.command = command;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
