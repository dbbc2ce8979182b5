// Stand-in for androidx.media3.extractor.ts.PsBinarySearchSeeker.peekIntAtPosition (renamed startcode.PesStartCode.read).
package startcode;

public final class PesStartCode {
    private PesStartCode() {
    }

    public static int read(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8
                | (data[position + 3] & 0xFF);
    }
}
