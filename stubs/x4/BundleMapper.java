// Stand-in for media3's Cue-to-Bundle function (renamed x4.BundleMapper; map = the cue's bundle).
package x4;

import android.os.Bundle;

public final class BundleMapper {
    public final int kind;

    public BundleMapper(int kind) {
        this.kind = kind;
    }

    public Object map(Object cue) {
        if (cue instanceof Bundle) return cue;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("0", String.valueOf(cue));
        return bundle;
    }
}
