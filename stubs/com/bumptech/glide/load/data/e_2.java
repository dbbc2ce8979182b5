// Stand-in for com.bumptech.glide.load.data.DataFetcher (renamed com.bumptech.glide.load.data.e_2).
package com.bumptech.glide.load.data;

import com.bumptech.glide.Priority;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.DataSource;

/**
 * Renamed members: e = loadData, b = cleanup, a = getDataClass, c = getDataSource (ordinal),
 * cancel. Every e_2 is also a real DataFetcher, so Glide can run it.
 */
public interface e_2 extends DataFetcher<Object> {
    void e(h_2 priority, d_2 callback);

    void b();

    Class a();

    int c();

    @Override
    void cancel();

    @Override
    default void loadData(Priority priority, DataFetcher.DataCallback<? super Object> callback) {
        e(h_2.of(priority), d_2.of(callback));
    }

    @Override
    default void cleanup() {
        b();
    }

    @Override
    default Class<Object> getDataClass() {
        return a();
    }

    @Override
    default DataSource getDataSource() {
        DataSource[] values = DataSource.values();
        int index = c();
        return index >= 0 && index < values.length ? values[index] : DataSource.LOCAL;
    }

    /** Wraps a real fetcher under the renamed members. */
    static e_2 of(DataFetcher fetcher) {
        return new e_2() {
            @Override
            public void e(h_2 priority, d_2 callback) {
                fetcher.loadData(priority.priority(), callback);
            }

            @Override
            public void b() {
                fetcher.cleanup();
            }

            @Override
            public Class a() {
                return fetcher.getDataClass();
            }

            @Override
            public int c() {
                return fetcher.getDataSource().ordinal();
            }

            @Override
            public void cancel() {
                fetcher.cancel();
            }
        };
    }
}
