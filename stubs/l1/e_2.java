// Stand-in for a library item ordered by its int field T (unidentified; renamed l1.e_2).
package l1;

public class e_2 {
    public int T;
}
