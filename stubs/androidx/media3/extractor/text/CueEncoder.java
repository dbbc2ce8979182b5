// Stand-in for androidx.media3.extractor.text.CueEncoder (media3-extractor; w = encode(cues, durationUs)): the cues' bundles
// (x4.BundleMapper) and the duration in a marshalled Bundle.
package androidx.media3.extractor.text;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public final class CueEncoder {
    public static byte[] w(List cues, long durationUs) {
        ArrayList<Parcelable> bundles = new ArrayList<>();
        x4.BundleMapper mapper = new x4.BundleMapper(0);
        for (Object cue : cues) {
            bundles.add((Bundle) mapper.map(cue));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundles);
        bundle.putLong("d", durationUs);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
