// Stand-in for androidx.media3.exoplayer.text.TextOutput (media3-exoplayer).
package androidx.media3.exoplayer.text;

public interface TextOutput {
}
