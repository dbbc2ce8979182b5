// Stand-in for com.google.zxing.Result (renamed d8.k_2; a = text); wraps a real result.
package d8;

import com.google.zxing.Result;

public final class k_2 {
    public final Result real;
    public final String a;

    public k_2(Result real) {
        this.real = real;
        this.a = real.getText();
    }
}
