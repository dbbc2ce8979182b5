// Stand-in for androidx.media3.common.Timeline (p = isEmpty, g = getPeriodByUid); the plain timeline is empty (renamed s2.q0_2).
package s2;

public class q0_2 {
    public boolean p() {
        return true;
    }

    public o0_2 g(Object uid, o0_2 period) {
        return period;
    }
}
