// Stand-in for androidx.media3.exoplayer.text.TextOutput (renamed textout.CueOutput).
package textout;

public interface CueOutput {
}
