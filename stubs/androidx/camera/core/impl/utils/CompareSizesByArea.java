// Stand-in for androidx.camera.core.impl.utils.CompareSizesByArea (camera-core; ctor(reverse)).
package androidx.camera.core.impl.utils;

import android.util.Size;
import java.util.Comparator;

public final class CompareSizesByArea implements Comparator<Size> {
    public final boolean reverse;

    public CompareSizesByArea(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size a, Size b) {
        int result = Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
        return reverse ? -result : result;
    }
}
