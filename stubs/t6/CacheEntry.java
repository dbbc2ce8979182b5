// Stand-in for com.bumptech.glide.load.Key (renamed t6.CacheEntry).
package t6;

public interface CacheEntry extends com.bumptech.glide.load.Key {
}
