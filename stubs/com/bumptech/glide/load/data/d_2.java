// Stand-in for com.bumptech.glide.load.data.DataFetcher.DataCallback (renamed com.bumptech.glide.load.data.d_2).
package com.bumptech.glide.load.data;

/** Renamed members: f = onDataReady, d = onLoadFailed. */
public interface d_2 extends DataFetcher.DataCallback<Object> {
    default void f(Object data) {
        onDataReady(data);
    }

    default void d(Exception e) {
        onLoadFailed(e);
    }

    static d_2 of(DataFetcher.DataCallback callback) {
        if (callback instanceof d_2) {
            return (d_2) callback;
        }
        return new d_2() {
            @Override
            public void onDataReady(Object data) {
                callback.onDataReady(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                callback.onLoadFailed(e);
            }
        };
    }
}
