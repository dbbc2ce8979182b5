// Stand-in for androidx.camera.view.PreviewView (camera-view; renamed c1.m_2). The plain camera draws nothing.
package c1;

import android.content.Context;
import android.widget.FrameLayout;

public class m_2 extends FrameLayout {
    public final StateSink j0 = new StateSink();

    public m_2(Context context) {
        super(context);
    }

    public Object getSurfaceProvider() {
        return this;
    }

    public static final class StateSink {
        public Object value;

        public void b(Object state) {
            value = state;
        }
    }
}
