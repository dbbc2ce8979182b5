// Stand-in for emoji2 MetadataRepo.Node (renamed j2.t_2): a = children by code point, b = the emoji ending here,
// a(rasterizer, start, end) = put.
package j2;

import android.util.SparseArray;

public final class t_2 {
    public final SparseArray a;
    public w_2 b;

    public t_2() {
        this(1);
    }

    public t_2(int capacity) {
        a = new SparseArray(capacity);
    }

    public void a(w_2 data, int start, int end) {
        int codePoint = data.codepointAt(start);
        t_2 node = (t_2) a.get(codePoint);
        if (node == null) {
            node = new t_2();
            a.put(codePoint, node);
        }
        if (end > start) {
            node.a(data, start + 1, end);
        } else {
            node.b = data;
        }
    }
}
