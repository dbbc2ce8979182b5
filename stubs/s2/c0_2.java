// Stand-in for androidx.media3.common.Metadata.Entry (renamed s2.c0_2; a = populateMediaMetadata).
package s2;

public interface c0_2 {
    /** populateMediaMetadata. */
    default void a(a0_2 builder) {
    }
}
