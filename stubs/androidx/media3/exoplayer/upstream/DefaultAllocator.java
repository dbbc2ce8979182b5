// Stand-in for androidx.media3.exoplayer.upstream.DefaultAllocator (media3-exoplayer; the type of DefaultLoadControl's allocator; T = size).
package androidx.media3.exoplayer.upstream;

public final class DefaultAllocator implements Allocator {
    public final int T;

    public DefaultAllocator(int individualAllocationSize) {
        this.T = individualAllocationSize;
    }

    @Override
    public synchronized void m(r3.z0_2 allocationNode) {
    }

    /**
     * Allocates a fresh array on every call; release and trim keep no pool, unlike the library.
     */
    @Override
    public synchronized Allocation n() {
        return new Allocation(new byte[T], 0);
    }

    @Override
    public synchronized void p() {
    }

    @Override
    public synchronized void u(Allocation allocation) {
    }

    @Override
    public int v() {
        return T;
    }
}
