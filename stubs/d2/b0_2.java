// Stand-in for emoji2's flatbuffers MetadataItem (a flatbuffers Table; renamed d2.b0_2): Y = the buffer, s = the table
// position, a(vtableOffset) = __offset.
package d2;

import java.nio.ByteBuffer;

public class b0_2 {
    public Object Y;
    public int s;
    public int vtableStart;
    public int vtableSize;

    /** __assign(position, buffer) */
    public b0_2 assign(int position, ByteBuffer buffer) {
        Y = buffer;
        s = position;
        vtableStart = position - buffer.getInt(position);
        vtableSize = buffer.getShort(vtableStart);
        return this;
    }

    /** __offset: the field's offset inside the table, or 0 when absent. */
    public int a(int vtableOffset) {
        return vtableOffset < vtableSize ? ((ByteBuffer) Y).getShort(vtableStart + vtableOffset) : 0;
    }
}
