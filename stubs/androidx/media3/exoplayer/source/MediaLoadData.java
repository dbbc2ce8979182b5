// Stand-in for androidx.media3.exoplayer.source.MediaLoadData (media3-exoplayer; a = dataType).
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
    public final int a;

    public MediaLoadData(int dataType) {
        this.a = dataType;
    }
}
