// Stand-in for the executor's anonymous Cling GetPositionInfo callback (DLNA-Cast AvTransportServiceActionImpl; renamed
// app.upnp.PositionInfoAction): the callback gets a PositionInfo.
package app.upnp;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

public final class PositionInfoAction extends AvTransportAction {
    public PositionInfoAction(BasePlaybackControl executor, UpnpCallback callback, Service service) {
        super("GetPositionInfo", executor, callback, service);
    }

    @Override
    protected Object result(ActionInvocation invocation) {
        return new PositionInfo(invocation.getOutputMap());
    }
}
