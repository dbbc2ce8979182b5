// Stand-in for com.bumptech.glide.load.Key (renamed t6.e_2).
package t6;

public interface e_2 extends com.bumptech.glide.load.Key {
}
