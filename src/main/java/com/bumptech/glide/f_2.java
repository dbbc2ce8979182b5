/*
 * Keeps a mutable string-keyed map whose entries a sets or clears, with type choosing how toString
 * behaves.
 */
package com.bumptech.glide;

import java.util.HashMap;

public final class f_2 {
    public final HashMap b;
    public final int a;

    /**
     * Every type starts with a fresh empty map; only type 1 prints the entries in toString.
     */
    public f_2(int type) {
        this.a = type;
        switch (type) {
            case 1:
                this.b = new HashMap();
                break;
            case 2:
                this.b = new HashMap();
                new HashMap();
                break;
            case 3:
                this.b = new HashMap();
                break;
            default:
                this.b = new HashMap();
                break;
        }
    }

    /**
     * A null value removes key instead of storing null, so this method never puts null values into
     * the map.
     */
    public void a(Object obj, String key) {
        HashMap map = this.b;
        if (obj == null) {
            map.remove(key);
        } else {
            map.put(key, obj);
        }
    }

    @Override
    public String toString() {
        switch (this.a) {
            case 1:
                return this.b.toString();
            default:
                return super.toString();
        }
    }
}
