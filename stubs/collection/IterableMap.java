// Stand-in for androidx.arch.core.internal.SafeIterableMap (renamed collection.IterableMap): a linked map that may be
// changed while it is iterated (iteration walks a snapshot).
package collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IterableMap implements Iterable<MapEntry> {
    public MapEntry start;
    public MapEntry end;
    public int size;

    public MapEntry get(Object key) {
        for (MapEntry e = start; e != null; e = e.next) {
            if (e.key == key || (e.key != null && e.key.equals(key))) return e;
        }
        return null;
    }

    public Object putIfAbsent(Object key, Object value) {
        MapEntry existing = get(key);
        if (existing != null) return existing.value;
        MapEntry entry = new MapEntry(key, value);
        size++;
        if (end == null) {
            start = entry;
        } else {
            end.next = entry;
            entry.previous = end;
        }
        end = entry;
        return null;
    }

    public Object remove(Object key) {
        MapEntry e = get(key);
        if (e == null) return null;
        size--;
        if (e.previous != null) e.previous.next = e.next; else start = e.next;
        if (e.next != null) e.next.previous = e.previous; else end = e.previous;
        e.next = null;
        e.previous = null;
        e.removed = true;
        return e.value;
    }

    public int size() {
        return size;
    }

    @Override
    public Iterator<MapEntry> iterator() {
        // The real SafeIterableMap moves its live iterators past a removed entry; this stub
        // instead copies the chain when iteration starts and skips entries flagged removed. Either
        // way, entries put after that are not visited.
        List<MapEntry> snapshot = new ArrayList<>();
        for (MapEntry e = start; e != null; e = e.next) snapshot.add(e);
        Iterator<MapEntry> it = snapshot.iterator();
        return new Iterator<MapEntry>() {
            MapEntry pending = advance();

            private MapEntry advance() {
                while (it.hasNext()) {
                    MapEntry e = it.next();
                    if (!e.removed) return e;
                }
                return null;
            }

            @Override
            public boolean hasNext() {
                if (pending != null && pending.removed) pending = advance();
                return pending != null;
            }

            @Override
            public MapEntry next() {
                if (!hasNext()) throw new java.util.NoSuchElementException();
                MapEntry e = pending;
                pending = advance();
                return e;
            }
        };
    }
}
