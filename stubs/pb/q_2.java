// Stand-in for Jetty 7/8 org.eclipse.jetty.util.StringMap (renamed pb.q_2): a char trie; a = get, c(value, key) = put,
// X = ignoreCase, s = width of the child buckets, T = root node.
package pb;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class q_2 extends AbstractMap<String, Object> {
    public int s = 17;
    public o_2 T = new o_2();
    public boolean X;
    final Set<Map.Entry<String, Object>> entries = new LinkedHashSet<>();

    /**
     * A null key throws NullPointerException in this stub, while Jetty's StringMap keeps it in a
     * separate null entry.
     */
    public Object c(Object value, String key) {
        o_2 node = T;
        int ni = -1;
        o_2 prev = null;
        o_2 parent = null;
        charLoop:
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (ni == -1) {
                parent = node;
                prev = null;
                ni = 0;
                node = node.Y == null ? null : node.Y[c % s];
            }
            while (node != null) {
                if (node.s[ni] == c || X && node.T[ni] == c) {
                    prev = null;
                    ni++;
                    if (ni == node.s.length) {
                        ni = -1;
                    }
                    continue charLoop;
                }
                if (ni == 0) {
                    prev = node;
                    node = node.X;
                } else {
                    node.split(this, ni);
                    i--;
                    ni = -1;
                    continue charLoop;
                }
            }
            node = new o_2(X, key, i);
            if (prev != null) {
                prev.X = node;
            } else {
                if (parent.Y == null) {
                    parent.Y = new o_2[s];
                }
                parent.Y[c % s] = node;
                int oi = node.T == null ? node.s[0] % s : node.T[0] % s;
                if (node.s[0] % s != oi) {
                    if (parent.Y[oi] == null) {
                        parent.Y[oi] = node;
                    } else {
                        o_2 n = parent.Y[oi];
                        while (n.X != null) {
                            n = n.X;
                        }
                        n.X = node;
                    }
                }
            }
            break;
        }
        if (node == null) {
            return null;
        }
        if (ni > 0) {
            node.split(this, ni);
        }
        Object old = node.value;
        node.Z = key;
        node.value = value;
        entries.add(node);
        return old;
    }

    public Object a(String key) {
        Map.Entry<String, Object> entry = getEntry(key);
        return entry == null ? null : entry.getValue();
    }

    @Override
    public Object get(Object key) {
        // A non-String key gives null in this stub, while Jetty's StringMap looks up its
        // toString() and returns the null-key value for null.
        return key instanceof String ? a((String) key) : null;
    }

    @Override
    public Object put(String key, Object value) {
        return c(value, key);
    }

    private o_2 getEntry(String key) {
        o_2 node = T;
        int ni = -1;
        charLoop:
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (ni == -1) {
                ni = 0;
                node = node.Y == null ? null : node.Y[c % s];
            }
            while (node != null) {
                if (node.s[ni] == c || X && node.T[ni] == c) {
                    ni++;
                    if (ni == node.s.length) {
                        ni = -1;
                    }
                    continue charLoop;
                }
                if (ni > 0) {
                    return null;
                }
                node = node.X;
            }
            return null;
        }
        if (ni > 0 || node == null || node.Z == null) {
            return null;
        }
        return node;
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return entries;
    }
}
