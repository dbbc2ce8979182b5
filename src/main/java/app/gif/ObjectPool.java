/*
 * A synchronized recycling deque: recycle clears an object's data and extra fields before queueing
 * it. Type 1 builds a default-sized deque, and any other type builds one with a zero capacity
 * hint.
 */
package app.gif;

import java.util.ArrayDeque;

import pool.Poolable;
import util.Utils;

public final class ObjectPool {
    public synchronized void recycle(Poolable obj) {
        obj.data = null;
        obj.extra = null;
        pool.offer(obj);
    }

    public final ArrayDeque<Object> pool;

    public ObjectPool(int type) {
        switch (type) {
            case 1 -> {
                pool = new ArrayDeque<>();
            }
            default -> {
                char[] tmpChar = Utils.chars;
                pool = new ArrayDeque<>(0);
            }
        }
    }
}
