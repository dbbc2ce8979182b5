// Stand-in for androidx.media3.exoplayer.upstream.Allocator (media3-exoplayer; m = release(node), n = allocate,
// p = trim, u = release(allocation), v = getIndividualAllocationLength).
package androidx.media3.exoplayer.upstream;

public interface Allocator {
    void m(r3.z0_2 allocationNode);

    Allocation n();

    void p();

    void u(Allocation allocation);

    int v();
}
