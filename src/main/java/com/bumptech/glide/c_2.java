package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

/** Shared helpers that the build placed under this name. */
public final class c_2 {
    private c_2() {
    }

    /** Closes the stream after a failed write; a failure to close is kept beside the first one. */
    public static void h(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (IOException closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
