/*
 * Freezes an f_2 map into a read-only snapshot, or holds an empty map.
 */
package com.bumptech.glide;

import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    public final Map a;

    public g_2(f_2 values) {
        // Copying first means later changes to the f_2 do not show here.
        this.a = Collections.unmodifiableMap(new HashMap(values.b));
    }

    public g_2() {
        this.a = MapsKt.emptyMap();
    }
}
