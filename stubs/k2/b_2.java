// Stand-in for emoji2's flatbuffers MetadataList (a flatbuffers Table; renamed k2.b_2): Y = the buffer, s = the table
// position, a(vtableOffset) = __offset, list(index) = the index-th MetadataItem.
package k2;

import java.nio.ByteBuffer;

public class b_2 {
    public Object Y;
    public int s;
    public int vtableStart;
    public int vtableSize;

    public int a(int vtableOffset) {
        return vtableOffset < vtableSize ? ((ByteBuffer) Y).getShort(vtableStart + vtableOffset) : 0;
    }

    /** list(item, index): the index-th entry of the list field (slot 6). */
    public d2.b0_2 list(int index) {
        int offset = a(6);
        if (offset == 0) {
            return null;
        }
        ByteBuffer buffer = (ByteBuffer) Y;
        int vector = offset + s;
        vector += buffer.getInt(vector) + 4;
        int element = vector + index * 4;
        return new d2.b0_2().assign(element + buffer.getInt(element), buffer);
    }
}
