// Stand-in for Media3's AudioManagerCompat ready callback (renamed audio.AudioListener).
package audio;

public interface AudioListener {
    void onReady();
}
