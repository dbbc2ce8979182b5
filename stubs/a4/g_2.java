// Stand-in for com.bumptech.glide.Glide.RequestOptionsFactory (renamed a4.g_2).
package a4;

import com.bumptech.glide.Glide;

public interface g_2 extends Glide.RequestOptionsFactory {
}
