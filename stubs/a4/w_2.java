// Stand-in for androidx.media3.common.MediaItem.ClippingConfiguration.Builder (renamed a4.w_2).
package a4;

public final class w_2 {
}
