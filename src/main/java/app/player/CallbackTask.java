/*
 * Runs one deferred callback chosen by an integer kind, passing on up to two untyped arguments and
 * a long time value. The constructor only stores the values, and run() casts first and second to
 * the types its kind expects. A task built with mismatched arguments therefore fails with a cast
 * error only when it runs, not when it is created.
 */
package app.player;

import android.hardware.camera2.CameraCaptureSession;

import camera.CaptureSessionHolder;
import u.ConsumerHolder;
import v2.CommonConstants;
import y.EventSink;
import androidx.camera.camera2.pipe.RequestMetadata;
import y3.EventConsumer;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run(): 0, 1 and 2 are handled explicitly, and any other value falls to
     * the consumer branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final long time;

    public CallbackTask(Object first, Object second, long time, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.time = time;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((NativePlayerActivity) first).triggerNextEpisode(time, (String) second);
                return;
            // Reports completion with a fixed sequence id of -1 and the stored time as the frame
            // number.
            case 1: {
                CaptureSessionHolder captureSessionHolder = (CaptureSessionHolder) first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) second;
                captureSessionHolder.callback.onCaptureSequenceCompleted(cameraCaptureSession, -1, time);
                return;
            }
            case 2:
                ((EventSink) first).dispatch((RequestMetadata) second, time);
                return;
            // The stored time and second are handed to the consumer unchanged.
            default: {
                EventConsumer consumer = (EventConsumer) ((ConsumerHolder) first).target;
                String tag = CommonConstants.TAG;
                consumer.onEvent(time, second);
                return;
            }
        }
    }
}
