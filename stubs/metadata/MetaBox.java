// Stand-in for emoji2's flatbuffers MetadataList under the readable field names that MetadataListReader writes
// (renamed metadata.MetaBox; the same table as k2.b_2: buffer = Y, start = s, dataStart/flags = the vtable).
package metadata;

public class MetaBox extends k2.b_2 {
    public Object buffer;
    public int start;
    public int dataStart;
    public int flags;

    @Override
    public int a(int vtableOffset) {
        Y = buffer;
        s = start;
        vtableStart = dataStart;
        vtableSize = flags;
        return super.a(vtableOffset);
    }
}
