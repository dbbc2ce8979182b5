/*
 * A Glide target for one GIF frame. When Glide delivers the bitmap, the target keeps it and posts
 * message 1 to the given handler at the frame's target time, with itself as the message object, so
 * FrameHandlerCallback can hand it to the loader. Clearing the load drops the bitmap, and the
 * lifecycle, start and failure hooks do nothing. Both sides are always requested as
 * Target.SIZE_ORIGINAL.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class FrameTarget implements Target {
    public Bitmap bitmap;

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        bitmap = (Bitmap) resource;

        // 1: frame ready
        Message msg = handler.obtainMessage(1, this);
        // sendMessageAtTime measures time on the uptime clock, so targetTimeMillis must come from
        // that clock. The frame is delivered no earlier than its scheduled time, even if decoding
        // finishes sooner.
        handler.sendMessageAtTime(msg, targetTimeMillis);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers at once with SIZE_ORIGINAL, so Glide decodes the frame at its native size
        // without waiting for any layout.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        bitmap = null;
    }

    public final int  width;
    public final int  height;

    /**
     * Glide sets this through setRequest and reads it back through getRequest.
     */
    public Request request;

    public final long targetTimeMillis;
    public final Handler handler;
    public final int index;

    public FrameTarget(Handler handler, int index, long targetTimeMillis) {
        // Frames load at their native size.
        int SIZE_ORIGINAL = Target.SIZE_ORIGINAL;
        if (!Util.isValidDimensions(SIZE_ORIGINAL, SIZE_ORIGINAL)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                    " width: " + SIZE_ORIGINAL + " and height: " + SIZE_ORIGINAL);
        }

        this.width = SIZE_ORIGINAL;
        this.height = SIZE_ORIGINAL;
        this.handler = handler;
        this.index = index;
        this.targetTimeMillis = targetTimeMillis;
    }

    @Override
    public final Request getRequest() {
        Request tmp;
        tmp = request;
        return tmp;
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final void onStop() {
    }
}
