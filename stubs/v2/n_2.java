// Stand-in for the listener DefaultAudioSink tells when an AudioTrack has been released (renamed v2.n_2).
package v2;

public class n_2 {
}
