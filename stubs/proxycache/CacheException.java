// Stand-in for AndroidVideoCache com.danikula.videocache.ProxyCacheException (renamed proxycache.CacheException).
package proxycache;

public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }

    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
