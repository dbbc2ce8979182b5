// Stand-in for androidx.camera.core.impl.utils.CompareSizesByArea (renamed sizes.AreaComparator; ctor(reverse)).
package sizes;

import android.util.Size;
import java.util.Comparator;

public final class AreaComparator implements Comparator<Size> {
    public final boolean reverse;

    public AreaComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size a, Size b) {
        int result = Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
        return reverse ? -result : result;
    }
}
