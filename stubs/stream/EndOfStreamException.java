// Stand-in for org.eclipse.jetty.io.EofException (renamed stream.EndOfStreamException).
package stream;

import java.io.IOException;

public class EndOfStreamException extends IOException {
}
