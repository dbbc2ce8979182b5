// SKELETON
package d8;

public class h_2 {
}
