// Stand-in for androidx.media3.exoplayer.upstream.DefaultAllocator (media3-exoplayer; the type of DefaultLoadControl's allocator; T = size).
package androidx.media3.exoplayer.upstream;

import w3.a_2;

public final class DefaultAllocator implements Allocator {
    public final int T;

    public DefaultAllocator(int individualAllocationSize) {
        this.T = individualAllocationSize;
    }

    @Override
    public synchronized void m(r3.z0_2 allocationNode) {
    }

    @Override
    public synchronized a_2 n() {
        return new a_2(new byte[T], 0);
    }

    @Override
    public synchronized void p() {
    }

    @Override
    public synchronized void u(a_2 allocation) {
    }

    @Override
    public int v() {
        return T;
    }
}
