// Stand-in for com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream (renamed streams.RewindableInputStream).
package streams;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

public class RewindableInputStream extends RecyclableBufferedInputStream {
    public RewindableInputStream(InputStream in, e3.q0_2 arrayPool) {
        super(in, arrayPool);
    }
}
