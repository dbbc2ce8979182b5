// Stand-in for a library listener holder (renamed u.ConsumerHolder; target = the wrapped listener).
package u;

public final class ConsumerHolder {
    public final Object target;

    public ConsumerHolder(Object target) {
        this.target = target;
    }
}
