// Stand-in for a camera-pipe lazy holder (renamed app.viewmodel.ViewModelHolder; reference = the held value).
package app.viewmodel;

import java.util.concurrent.atomic.AtomicReference;

public final class ViewModelHolder {
    public final AtomicReference<Object> reference = new AtomicReference<>();
}
