// Stand-in for androidx.media3.common.AudioAttributes (media3-common; toPlatform = getAudioAttributesV21().audioAttributes, plain).
package androidx.media3.common;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes();

    public android.media.AudioAttributes toPlatform() {
        // Sets nothing; media3 copies usage, content type and flags.
        return new android.media.AudioAttributes.Builder().build();
    }
}
