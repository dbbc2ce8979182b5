// Stand-in for com.bumptech.glide.load.Options (renamed t6.h_2).
package t6;

import com.bumptech.glide.load.Options;

public final class h_2 {
    public final Options options;

    public h_2() {
        this(new Options());
    }

    public h_2(Options options) {
        this.options = options;
    }
}
