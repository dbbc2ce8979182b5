// Stand-in for androidx.media3.exoplayer.upstream.Allocator (media3-exoplayer; m = release(node), n = allocate,
// p = trim, u = release(allocation), v = getIndividualAllocationLength).
package androidx.media3.exoplayer.upstream;

import w3.a_2;

public interface Allocator {
    void m(r3.z0_2 allocationNode);

    a_2 n();

    void p();

    void u(a_2 allocation);

    int v();
}
