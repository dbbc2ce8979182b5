// Stand-in for androidx.media3.common.TrackGroup (media3-common; a = length, d = formats).
package androidx.media3.common;

import s2.o_2;

public final class TrackGroup {
    public final int a;
    public final o_2[] d;

    public TrackGroup(o_2... formats) {
        this.d = formats;
        this.a = formats.length;
    }
}
