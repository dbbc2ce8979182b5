// SKELETON
package barcode;

public class DecodedSegment {
}
