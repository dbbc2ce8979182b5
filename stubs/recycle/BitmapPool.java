// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (renamed recycle.BitmapPool).
package recycle;

public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
