// Stand-in for com.google.zxing.common.BitMatrix (renamed h8.BitMatrix; dimension = height, get(x, y)); wraps a real matrix.
package h8;

public final class BitMatrix {
    public final com.google.zxing.common.BitMatrix real;
    public final int dimension;

    public BitMatrix(com.google.zxing.common.BitMatrix real) {
        this.real = real;
        this.dimension = real.getHeight();
    }

    public boolean get(int x, int y) {
        return real.get(x, y);
    }

    public void flip(int x, int y) {
        real.flip(x, y);
    }
}
