// Stand-in for androidx.media3.exoplayer.audio.MediaCodecAudioRenderer as its sink listener sees it (eventDispatcher) (renamed audio.AudioRendererHolder).
package audio;

public class AudioRendererHolder {
    public events.EventDispatcher eventDispatcher = new events.EventDispatcher();
}
