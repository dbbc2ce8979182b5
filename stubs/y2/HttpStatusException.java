// Stand-in for androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException (renamed y2.HttpStatusException).
package y2;

public final class HttpStatusException extends InvalidResponseException {
    /**
     * Keeps no headers or body, unlike media3's.
     */
    public final int responseCode;

    public HttpStatusException(int responseCode, String message) {
        super("Response code: " + responseCode + (message == null ? "" : " " + message), null, 2004);
        this.responseCode = responseCode;
    }
}
