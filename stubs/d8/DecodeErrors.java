// SKELETON
package d8;

public class DecodeErrors {
}
