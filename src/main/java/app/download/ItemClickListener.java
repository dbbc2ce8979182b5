/*
 * Click listener that passes its DownloadItem to a callback; every mode value calls
 * callback.invoke with the item.
 */
package app.download;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final DownloadItem item;
    public final int mode;

    /**
     * The function reference is cast to Function1 here, so a reference that does not implement it
     * fails at construction rather than on click.
     */
    public ItemClickListener(kotlin.jvm.internal.FunctionReferenceImpl callback, DownloadItem downloadItem, int mode) {
        this.mode = mode;
        this.callback = (kotlin.jvm.functions.Function1) callback;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.item);
                break;
            case 1:
                this.callback.invoke(this.item);
                break;
            default:
                this.callback.invoke(this.item);
                break;
        }
    }
}
