// SKELETON
package barcode;

public class DecodedDigits {
}
