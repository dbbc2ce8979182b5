// Stand-in for kotlin.NoWhenBranchMatchedException (renamed c3.q0_2).
package c3;

public final class q0_2 extends kotlin.NoWhenBranchMatchedException {
    public q0_2() {
        super();
    }
}
