package app.camera.coroutines;

public final class LockSuspendState extends k9.c_2 {
    public int label;
    public Object result;
    public final SourceHolder owner;
    public int suspendFlags;

    public LockSuspendState(SourceHolder sourceHolder, k9.c_2 continuation) {
        super(continuation);
        this.owner = sourceHolder;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption before resumeCollect re-enters with this
        // state.
        this.suspendFlags |= Integer.MIN_VALUE;
        return SourceHolder.resumeCollect(this.owner, this);
    }
}
