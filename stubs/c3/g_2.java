// Stand-in for androidx.media3.exoplayer.DefaultLoadControl (renamed c3.g_2; c = allocator, q = loading state per player).
package c3;

import java.util.HashMap;

public final class g_2 {
    public final androidx.media3.exoplayer.upstream.DefaultAllocator c = new androidx.media3.exoplayer.upstream.DefaultAllocator(65536);
    public final HashMap<d3.j_2, f_2> q = new HashMap<>();
}
