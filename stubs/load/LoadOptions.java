// Stand-in for com.bumptech.glide.load.Options (renamed load.LoadOptions).
package load;

import com.bumptech.glide.load.Options;

public final class LoadOptions {
    public final Options options;

    public LoadOptions() {
        this(new Options());
    }

    public LoadOptions(Options options) {
        this.options = options;
    }
}
