// Stand-in for androidx.collection.SimpleArrayMap (renamed i1.j_2; the same class as collection.ArrayMapCompat).
package i1;

public class j_2 extends collection.ArrayMapCompat {
}
