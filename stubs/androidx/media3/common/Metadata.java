// Stand-in for androidx.media3.common.Metadata (media3-common; a = the entries).
package androidx.media3.common;

import s2.c0_2;

public final class Metadata {
    public final c0_2[] a;

    public Metadata(c0_2... entries) {
        this.a = entries;
    }
}
