// Stand-in for kotlin.collections.AbstractCollection (renamed f9.c_2).
package f9;

public abstract class c_2 extends java.util.AbstractCollection {
}
