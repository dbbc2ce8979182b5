// Stand-in for camera-pipe's suspend block that runs one graph-loop command (renamed app.camera.coroutines.CommandLaunchBlock; ctor(command, continuation, kind)).
package app.camera.coroutines;

public final class CommandLaunchBlock implements s9.p_2 {
    public final Object command;
    public final Object continuation;
    public final int kind;

    public CommandLaunchBlock(Object command, Object continuation, int kind) {
        this.command = command;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object g(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
