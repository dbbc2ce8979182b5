// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool (renamed e3.q0_2).
package e3;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface q0_2 extends ArrayPool {
}
