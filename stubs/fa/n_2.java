// Stand-in for kotlinx.coroutines.channels.ChannelResult.Failed (renamed fa.n_2); a non-null cause marks a closed channel.
package fa;

public class n_2 {
    public final Throwable cause;

    public n_2() {
        this(null);
    }

    public n_2(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause == null ? "Failed" : "Closed(" + cause + ")";
    }
}
