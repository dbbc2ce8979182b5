// Stand-in for androidx.media3.datasource.DataSource (renamed y2.h_2; the same interface as y2.DataSource).
package y2;

public interface h_2 extends DataSource {
}
