// Stand-in for okhttp3.Call.Factory (renamed na.j_2).
package na;

public interface j_2 extends okhttp3.Call.Factory {
}
