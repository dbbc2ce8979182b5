/*
 * Builds one container of component providers when it is constructed. Every index from 0 to 23
 * except 4 gets a Provider that wraps a ComponentProvider bound to this object: most go through
 * MiscUtils.createLazy, while 7 and 18 use a LazyImpl filled in by hand. Index 4 is stored as a
 * bare ComponentProvider. getContext pulls the Android Context out of the config holder.
 */
package app.display;

import android.content.Context;

import app.compat.DelegatingHolder;
import app.context.ContextHolder;
import dagger.internal.Provider;
import app.inject.LazyImpl;

/**
 * Holds the lazily built components, each backed by a ComponentProvider with a fixed index.
 * Index 4 is kept as the eager dataSource, which is why there is no lazy4.
 */
public final class AppComponents {

    public final Provider lazy0;
    public final Provider lazy1;
    public final Provider lazy2;
    public final Provider lazy3;
    public final Provider lazy5;
    public final Provider lazy6;
    public final Provider lazy7;
    public final Provider lazy8;
    public final Provider lazy9;
    public final Provider lazy10;
    public final Provider lazy11;
    public final Provider lazy12;
    public final Provider lazy13;
    public final Provider lazy14;
    public final Provider lazy15;
    public final Provider lazy16;
    public final Provider lazy17;
    public final Provider lazy18;
    public final Provider lazy19;
    public final Provider lazy20;
    public final ComponentProvider dataSource;
    public final Provider lazy21;
    public final Provider lazy22;
    public final Provider lazy23;
    public final DelegatingHolder config;
    public final NibbleReader resources;
    public final AppComponents self;

    public AppComponents(
            DelegatingHolder config,
            NibbleReader resources) {

        // Shared sentinel stored in both hand-built LazyImpl holders so that they start in the
        // unset state.
        Object uninitialized = LazyImpl.UNINITIALIZED;

        self = this;

        // config and resources are set before any ComponentProvider is handed this object, so both
        // fields already hold their values when the providers are built.
        this.config = config;
        this.resources = resources;
        lazy1 = MiscUtils.createLazy(this, 1);
        lazy0 = MiscUtils.createLazy(this, 0);
        lazy5 = MiscUtils.createLazy(this, 5);

        // Providers 7 and 18 get a plain lazy holder instead of going through createLazy
        ComponentProvider provider7 = new ComponentProvider(7, 0, this);

        LazyImpl lazyImpl7 = new LazyImpl();

        // The value starts as the UNINITIALIZED sentinel and the initializer is the index-7
        // provider. Both are set before the holder is published to lazy7.
        lazyImpl7.value = uninitialized;
        lazyImpl7.initializer = provider7;

        lazy7 = lazyImpl7;
        lazy8 = MiscUtils.createLazy(this, 8);
        lazy9 = MiscUtils.createLazy(this, 9);
        lazy10 = MiscUtils.createLazy(this, 10);
        lazy6 = MiscUtils.createLazy(this, 6);
        lazy12 = MiscUtils.createLazy(this, 12);
        lazy13 = MiscUtils.createLazy(this, 13);
        lazy11 = MiscUtils.createLazy(this, 11);
        lazy17 = MiscUtils.createLazy(this, 17);
        lazy16 = MiscUtils.createLazy(this, 16);

        ComponentProvider provider18 = new ComponentProvider(18, 0, this);

        LazyImpl lazyImpl18 = new LazyImpl();

        lazyImpl18.value = uninitialized;
        lazyImpl18.initializer = provider18;

        lazy18 = lazyImpl18;
        lazy19 = MiscUtils.createLazy(this, 19);
        lazy15 = MiscUtils.createLazy(this, 15);
        lazy20 = MiscUtils.createLazy(this, 20);
        lazy14 = MiscUtils.createLazy(this, 14);
        // Unlike every other index, this one is not wrapped in a Lazy or a DoubleCheck.
        dataSource = new ComponentProvider(4, 0, this);
        lazy3 = MiscUtils.createLazy(this, 3);
        lazy2 = MiscUtils.createLazy(this, 2);
        lazy21 = MiscUtils.createLazy(this, 21);
        lazy22 = MiscUtils.createLazy(this, 22);
        lazy23 = MiscUtils.createLazy(this, 23);
    }

    public final Context getContext() {

        // Throws ClassCastException if config.target is not a ContextHolder.
        Context context = ((ContextHolder) config.target).context;

        com.bumptech.glide.d_2.b(context);
        return context;
    }
}
