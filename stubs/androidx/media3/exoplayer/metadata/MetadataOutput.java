// Stand-in for androidx.media3.exoplayer.metadata.MetadataOutput (renamed metadata.MetadataSink).
package metadata;

public interface MetadataSink {
}
