// Stand-in for the HLS playlist tracker's listener holder (T = the tracker) (renamed j3.k_2).
package j3;

public final class k_2 {
    public final q_2 T;

    public k_2(q_2 T) {
        this.T = T;
    }
}
