// SKELETON
package d8;

public class a_2 {
}
