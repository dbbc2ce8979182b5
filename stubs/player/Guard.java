// Stand-in for a library lock holder (unidentified; renamed player.Guard).
package player;

public class Guard {
    public final Object lock = new Object();

    public void reset() {
    }
}
