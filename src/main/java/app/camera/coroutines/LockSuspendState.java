/*
 * Holds the suspended state of SourceHolder.resumeCollect: each resume stores the incoming result,
 * sets the sign bit of suspendFlags and reenters resumeCollect with this same object.
 */
package app.camera.coroutines;

public final class LockSuspendState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final SourceHolder owner;
    public int suspendFlags;

    public LockSuspendState(SourceHolder sourceHolder, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = sourceHolder;
    }

    @Override
    protected final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return SourceHolder.resumeCollect(this.owner, this);
    }
}
