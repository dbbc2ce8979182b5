// Stand-in for kotlinx.coroutines.channels.ProducerScope (renamed fa.w_2).
package fa;

public interface w_2 extends da.w_2, y_2 {
}
