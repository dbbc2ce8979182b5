package proxy;

import app.lantano.NativeJsonHelpers;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * ProxySelector that always returns <code>Proxy.NO_PROXY</code>.
 *
 */
public final class NoProxySelector extends ProxySelector {

	/**
	 * Shared instance, since the selector holds no state.
	 */
	public static final NoProxySelector INSTANCE = new NoProxySelector();

	/** No proxy is ever used, so failures are ignored. */
	@Override
	public final void connectFailed(URI uri, SocketAddress address, IOException e) {}

	@Override
	public final List select(URI uri) {
		// The ProxySelector contract requires IllegalArgumentException for a null URI, even though
		// the result never depends on it.
		if (uri == null) {
			throw new IllegalArgumentException("uri must not be null");
		}
		return NativeJsonHelpers.singletonListOf(Proxy.NO_PROXY);
	}

}
