// Stand-in for androidx.media3.datasource.cache.CacheWriter.ProgressListener (renamed z2.l_2; a = onProgress).
package z2;

public interface l_2 {
    void a(long requestLength, long bytesCached, long newBytesCached);
}
