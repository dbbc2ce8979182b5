// Stand-in for androidx.camera.camera2.pipe.Request.Listener (renamed y.EventSink; onEvent = onTotalCaptureResult, onResponse = onComplete, dispatch = onRequestSequenceCompleted).
package y;

import androidx.camera.camera2.pipe.FrameMetadata;

public interface EventSink {
    default void onEvent(NativeEvent request, long frameNumber, FrameMetadata result) {
    }

    default void onResponse(NativeEvent request, long frameNumber, androidx.camera.camera2.pipe.FrameInfo info) {
    }

    default void dispatch(NativeEvent request, long frameNumber) {
    }
}
