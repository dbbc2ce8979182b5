// Stand-in for okhttp3.Cache (renamed na.h_2; ctor(directory), size fixed at 50 MiB); wraps a real cache.
package na;

import java.io.File;
import okhttp3.Cache;

public final class h_2 {
    public final Cache real;

    public h_2(File directory) {
        this.real = new Cache(directory, 50L * 1024 * 1024);
    }
}
