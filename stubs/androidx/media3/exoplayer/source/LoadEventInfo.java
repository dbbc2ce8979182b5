// Stand-in for androidx.media3.exoplayer.source.LoadEventInfo (renamed r3.u_2).
package r3;

public final class u_2 {
}
