// Stand-in for androidx.media3.datasource.HttpDataSource.HttpDataSourceException (renamed y2.InvalidResponseException).
package y2;

public class InvalidResponseException extends ErrorCodeException {
    public InvalidResponseException(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
