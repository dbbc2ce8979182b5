// SKELETON
package barcode;

public class FieldParsing {
}
