// Stand-in for a camera-pipe lazy holder (renamed app.common.ResultHolder; reference = the held value).
package app.common;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolder {
    public final AtomicReference<Object> reference = new AtomicReference<>();
}
