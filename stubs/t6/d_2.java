// Stand-in for com.bumptech.glide.load.ImageHeaderParser (renamed t6.d_2).
package t6;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** a = getType(ByteBuffer), b = getType(InputStream), c = getOrientation(InputStream, pool). */
public class d_2 {
    public final ImageHeaderParser parser;

    public d_2() {
        this(new DefaultImageHeaderParser());
    }

    public d_2(ImageHeaderParser parser) {
        this.parser = parser;
    }

    public ImageHeaderParser.ImageType a(ByteBuffer buffer) throws IOException {
        return parser.getType(buffer);
    }

    public ImageHeaderParser.ImageType b(InputStream stream) throws IOException {
        return parser.getType(stream);
    }

    public int c(InputStream stream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) throws IOException {
        return parser.getOrientation(stream, arrayPool);
    }
}
