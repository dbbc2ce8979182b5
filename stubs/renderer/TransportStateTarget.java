// Stand-in for DLNA-Cast's SubscriptionListener (renamed renderer.TransportStateTarget; onEventedValue = onReceived): hears the
// values of AVTransport LastChange events.
package renderer;

import org.fourthline.cling.support.lastchange.EventedValue;

public interface TransportStateTarget {
    void onEventedValue(EventedValue value);
}
