// Stand-in for com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException (renamed imageheader.EndOfStreamException).
package imageheader;

import java.io.IOException;

public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
