// Stand-in for the FragmentManager's MenuProvider (renamed o2.k_2; a = the FragmentManager).
package o2;

public final class k_2 {
    public final n_2 a;

    public k_2(n_2 manager) {
        this.a = manager;
    }
}
