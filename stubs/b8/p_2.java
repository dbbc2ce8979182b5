// SKELETON
package b8;

public interface p_2 {
}
