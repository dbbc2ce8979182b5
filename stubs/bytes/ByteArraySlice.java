// Stand-in for com.bumptech.glide.util.ByteBufferUtil.SafeArray (renamed bytes.ByteArraySlice).
package bytes;

public final class ByteArraySlice {
    public final int offset;
    public final int limit;
    public final byte[] array;

    public ByteArraySlice(byte[] array, int offset, int limit) {
        this.array = array;
        this.offset = offset;
        this.limit = limit;
    }
}
