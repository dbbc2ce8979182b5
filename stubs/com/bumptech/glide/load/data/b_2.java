// Stand-in for com.bumptech.glide.load.data.LocalUriFetcher (renamed com.bumptech.glide.load.data.b_2).
package com.bumptech.glide.load.data;

import com.bumptech.glide.h_2;

/** Hands every call on to the real LocalUriFetcher it holds. */
public abstract class b_2 implements e_2 {
    public final LocalUriFetcher fetcher;

    protected b_2(LocalUriFetcher fetcher) {
        this.fetcher = fetcher;
    }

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
}
