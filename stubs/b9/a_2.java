// Stand-in for javax.inject.Provider (renamed b9.a_2).
package b9;

public interface a_2<T> extends javax.inject.Provider<T> {
}
