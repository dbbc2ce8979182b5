// Stand-in for androidx.media3.exoplayer.source.LoadEventInfo (media3-exoplayer).
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
