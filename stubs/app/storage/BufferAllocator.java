// Stand-in for androidx.media3.exoplayer.upstream.DefaultAllocator (renamed app.storage.BufferAllocator; 64 KiB segments).
package app.storage;

public final class BufferAllocator {
    public final int individualAllocationSize = 65536;
}
