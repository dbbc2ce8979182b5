// Stand-in for androidx.camera.camera2.pipe.Request.Listener (renamed y.EventSink; onEvent = onTotalCaptureResult, onResponse = onComplete, dispatch = onRequestSequenceCompleted).
package y;

import androidx.camera.camera2.pipe.FrameMetadata;
import androidx.camera.camera2.pipe.RequestMetadata;

public interface EventSink {
    default void onEvent(RequestMetadata request, long frameNumber, FrameMetadata result) {
    }

    default void onResponse(RequestMetadata request, long frameNumber, androidx.camera.camera2.pipe.FrameInfo info) {
    }

    default void dispatch(RequestMetadata request, long frameNumber) {
    }
}
