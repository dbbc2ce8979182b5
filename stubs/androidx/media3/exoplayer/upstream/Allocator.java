// Stand-in for androidx.media3.exoplayer.upstream.Allocator (renamed w3.b_2; m = release(node), n = allocate,
// p = trim, u = release(allocation), v = getIndividualAllocationLength).
package w3;

public interface b_2 {
    void m(r3.z0_2 allocationNode);

    a_2 n();

    void p();

    void u(a_2 allocation);

    int v();
}
