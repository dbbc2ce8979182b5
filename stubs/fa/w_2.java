// Stand-in for kotlinx.coroutines.channels.ProducerScope (renamed fa.w_2).
package fa;

public interface w_2 extends kotlinx.coroutines.CoroutineScope, y_2 {
}
