// Stand-in for a hash-function supplier (renamed x6.HashFactory; the library interface is unclear).
package x6;

public interface HashFactory {
    Object createHashFunction();
}
