/*
 * Wraps the application context and holds what requests share: an array pool, the engine, a list,
 * a map, a request options factory, a frozen map and a Registry. Every field except j is fixed at
 * construction. The Registry supplier is memoized, so building it happens on the first call to a()
 * and later calls reuse it.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.request.transition.NoTransition;

import java.util.Map;

import com.bumptech.glide.util.GlideSuppliers;

import java.util.List;

public final class e_2 extends ContextWrapper {
    public static final GenericTransitionOptions k;
    public final ArrayPool a;
    public final k0.e_2 c;
    public final GlideSuppliers.GlideSupplier b;
    public final com.bumptech.glide.load.engine.Engine f;
    public final Map g;
    public final List e;
    public final Glide.RequestOptionsFactory d;
    public com.bumptech.glide.request.RequestOptions j;
    public final g_2 h;
    public final int i;

    static {
        GenericTransitionOptions options = new GenericTransitionOptions();
        options.transition(NoTransition.getFactory());
        k = options;
    }

    public e_2(Context context, ArrayPool arrayPool, GlideSuppliers.GlideSupplier componentSupplier, k0.e_2 bitmapPool, Glide.RequestOptionsFactory memoryCache, com.bumptech.glide.load.engine.Engine engine, List list, Map decoderRegistry, g_2 frozenMap) {
        // Wrapping the application context instead of the given one keeps this long-lived object
        // from holding a shorter-lived context.
        super(context.getApplicationContext());
        this.a = arrayPool;
        this.c = bitmapPool;
        this.d = memoryCache;
        this.e = list;
        this.f = engine;
        this.g = decoderRegistry;
        this.h = frozenMap;
        // i is always 4; no parameter sets it.
        this.i = 4;
        this.b = GlideSuppliers.memorize(componentSupplier);
    }

    /**
     * Goes through the memoized supplier: the first call may build the Registry, and later calls
     * return the same instance.
     */
    public final Registry a() {
        return (Registry) this.b.get();
    }
}
