// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (renamed w6.a_2).
package w6;

public interface a_2 extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
