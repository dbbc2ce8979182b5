// Stand-in for androidx.activity.result.ActivityResult (renamed d.b_2; s = resultCode, T = data).
package d;

import android.content.Intent;

public final class b_2 {
    public final int s;
    public final Intent T;

    public b_2(int resultCode, Intent data) {
        this.s = resultCode;
        this.T = data;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + s + ", data=" + T + '}';
    }
}
