// Stand-in for androidx.media3.exoplayer.metadata.MetadataOutput (media3-exoplayer).
package androidx.media3.exoplayer.metadata;

public interface MetadataOutput {
}
