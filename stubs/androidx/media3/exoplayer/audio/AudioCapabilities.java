// Stand-in for androidx.media3.exoplayer.audio.AudioCapabilities (media3-exoplayer; e = the default surround encodings; b = from the HDMI plug intent).
package androidx.media3.exoplayer.audio;

public final class AudioCapabilities {
    public static final com.google.common.collect.ImmutableList e = null;
    public final int maxChannelCount;

    public AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Unlike the real method, uses only the intent's channel count and ignores the other
     * arguments.
     */
    public static AudioCapabilities b(android.content.Context context, android.content.Intent intent, androidx.media3.common.AudioAttributes attributes,
            android.media.AudioDeviceInfo device, java.util.List formats) {
        int channels = intent != null ? intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 2) : 2;
        return new AudioCapabilities(channels);
    }
}
