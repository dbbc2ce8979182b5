// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.BaseVideoController (renamed control.ControllerView; same class as controller.ControllerView).
package control;

import android.content.Context;
import android.util.AttributeSet;

public class ControllerView extends controller.ControllerView {
    public ControllerView(Context context) {
        super(context);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
