// Stand-in for a library countdown released at zero (unclear) (renamed app.release.ReleaseCountdown).
package app.release;

public class ReleaseCountdown {
    public final Object lock = new Object();
    public boolean released;
    public long count;
    public Throwable failure;

    public void finish() {
        released = true;
    }
}
