// Stand-in for com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream (renamed bitmap.RecyclableStream).
package bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream whose buffer and mark limit can be read and widened (fixMarkLimit). */
public class RecyclableStream extends BufferedInputStream {
    public RecyclableStream(InputStream in) {
        super(in, 64 * 1024);
    }

    public byte[] getBuf() {
        return buf;
    }

    public int getMarkLimit() {
        return marklimit;
    }

    public void setMarkLimit(int markLimit) {
        this.marklimit = markLimit;
    }
}
