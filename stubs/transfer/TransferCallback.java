// Stand-in for okhttp3.Callback as Media3's OkHttpDataSource uses it (renamed transfer.TransferCallback;
// onCompleted = onResponse).
package transfer;

import java.io.IOException;
import transfercall.DataSource;

public interface TransferCallback {
    void onCompleted(DataSource call, Completion response);

    void onFailure(DataSource call, IOException error);
}
