// Stand-in for androidx.media3.common.Player (media3-common).
package androidx.media3.common;

public interface Player {
}
