// SKELETON
package barcode;

public class DecodedSymbol {
}
