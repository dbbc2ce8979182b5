// Stand-in for com.android.cast.dlna.dmc.DLNACastService (DLNA-Cast): Cling's AndroidUpnpServiceImpl, bound by the app; its binder
// hands out the UpnpService. The configuration is the app's app.cast.CastUpnpServiceConfiguration (looked up by name, since the
// library copy was moved into the app), else the plain Android one.
package com.android.cast.dlna.dmc;

import android.util.Log;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class DLNACastService extends AndroidUpnpServiceImpl {
    static final String APP_CONFIGURATION = "app.cast.CastUpnpServiceConfiguration";

    @Override
    protected UpnpServiceConfiguration createConfiguration() {
        try {
            return (UpnpServiceConfiguration) Class.forName(APP_CONFIGURATION).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w("DLNACastService", "using the default configuration: " + e);
            return new AndroidUpnpServiceConfiguration();
        }
    }
}
