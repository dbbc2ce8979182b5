// Stand-in for kotlinx.coroutines.channels.ChannelResult as a boxed value (renamed fa.o_2; a = holder: the value, or an n_2).
package fa;

public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return a instanceof n_2 ? a.toString() : "Value(" + a + ")";
    }
}
