// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilities (e = the default surround encodings; b = from the HDMI plug intent) (renamed e3.b_2).
package e3;

public final class b_2 {
    public static final com.google.common.collect.ImmutableList e = null;
    public final int maxChannelCount;

    public b_2(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    public static b_2 b(android.content.Context context, android.content.Intent intent, s2.d_2 attributes,
            android.media.AudioDeviceInfo device, java.util.List formats) {
        int channels = intent != null ? intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 2) : 2;
        return new b_2(channels);
    }
}
