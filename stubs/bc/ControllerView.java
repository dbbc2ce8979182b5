// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.BaseVideoController (renamed bc.ControllerView; same class as controller.ControllerView).
package bc;

import android.content.Context;
import android.util.AttributeSet;

public class ControllerView extends control.ControllerView {
    public ControllerView(Context context) {
        super(context);
    }

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
