// Stand-in for androidx.media3.common.MediaItem.LiveConfiguration.Builder (renamed g3.t_2).
package g3;

public final class t_2 {
}
