// Stand-in for kotlin.collections.AbstractMutableList (renamed f9.d_2; a() = getSize).
package f9;

public abstract class d_2 extends java.util.AbstractList {
    /** getSize */
    public int a() { return size(); }
}
