// Stand-in for a library Future cancelled by a posted runnable (renamed panel.VerticalSpeedPanel; unclear library).
package panel;

import java.util.concurrent.CompletableFuture;

public class VerticalSpeedPanel extends CompletableFuture<Object> {
}
