// SKELETON
package h8;

public class d_2 {
}
