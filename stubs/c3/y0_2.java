// Stand-in for androidx.media3.exoplayer.MediaPeriodQueue (renamed c3.y0_2; c = the analytics collector).
package c3;

public class y0_2 {
    public d3.d_2 c;
}
