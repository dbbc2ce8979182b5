// Stand-in for camera-pipe's camera-info retry suspend lambda (renamed device.CameraInfoHolder; ctor(notifier, target,
// a, b)); the plain camera has nothing to retry.
package device;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CameraInfoHolder implements Function2<Object, Object, Object> {
    public final DlnaNotifier notifier;
    public final RetryTarget target;

    public CameraInfoHolder(DlnaNotifier notifier, RetryTarget target, Object a, Object b) {
        this.notifier = notifier;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
