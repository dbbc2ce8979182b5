// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (renamed n3.MediaCodecUtil): its ScoreProvider.
package n3;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    /** Scores a codec; higher scores sort first. */
    public interface ScoreProvider {
        int getScore(Object t);
    }
}
