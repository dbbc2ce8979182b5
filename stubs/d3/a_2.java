// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime (renamed d3.a_2).
package d3;

public final class a_2 {
}
