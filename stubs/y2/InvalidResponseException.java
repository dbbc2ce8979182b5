// Stand-in for androidx.media3.datasource.HttpDataSource.HttpDataSourceException (renamed y2.InvalidResponseException).
package y2;

import androidx.media3.datasource.DataSourceException;

public class InvalidResponseException extends DataSourceException {
    /**
     * No DataSpec or type, unlike media3's.
     */
    public InvalidResponseException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
