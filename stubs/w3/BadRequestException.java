// Stand-in for androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException (renamed w3.BadRequestException).
package w3;

import java.io.IOException;

/**
 * Extends IOException directly, unlike media3's, which is an HttpDataSourceException.
 */
public class BadRequestException extends IOException {
    public BadRequestException(String message) {
        super(message);
    }
}
