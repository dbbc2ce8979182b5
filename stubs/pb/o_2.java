// Stand-in for Jetty 7/8 org.eclipse.jetty.util.StringMap.Node (renamed pb.o_2): s = chars, T = other-case chars, X = next in the
// bucket chain, Y = children by char % width, Z = key (null when no entry ends here).
package pb;

import java.util.Map;

public final class o_2 implements Map.Entry<String, Object> {
    public char[] s;
    public char[] T;
    public o_2 X;
    public o_2[] Y;
    public String Z;
    public Object value;

    o_2() {}

    o_2(boolean ignoreCase, String key, int offset) {
        int length = key.length() - offset;
        s = new char[length];
        T = ignoreCase ? new char[length] : null;
        for (int i = 0; i < length; i++) {
            char c = key.charAt(offset + i);
            s[i] = c;
            if (T != null) {
                T[i] = Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.isLowerCase(c) ? Character.toUpperCase(c) : c;
            }
        }
    }

    /** Splits this node at offset; the tail becomes its only child and takes over the entry. */
    o_2 split(q_2 map, int offset) {
        o_2 tail = new o_2();
        int tailLength = s.length - offset;
        char[] chars = s;
        s = new char[offset];
        tail.s = new char[tailLength];
        System.arraycopy(chars, 0, s, 0, offset);
        System.arraycopy(chars, offset, tail.s, 0, tailLength);
        if (T != null) {
            char[] other = T;
            T = new char[offset];
            tail.T = new char[tailLength];
            System.arraycopy(other, 0, T, 0, offset);
            System.arraycopy(other, offset, tail.T, 0, tailLength);
        }
        tail.Z = Z;
        tail.value = value;
        Z = null;
        value = null;
        if (map.entries.remove(this)) {
            map.entries.add(tail);
        }
        tail.Y = Y;
        Y = new o_2[map.s];
        Y[tail.s[0] % map.s] = tail;
        if (tail.T != null && Y[tail.T[0] % map.s] != tail) {
            Y[tail.T[0] % map.s] = tail;
        }
        return tail;
    }

    @Override
    public String getKey() {
        return Z;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        Object old = value;
        value = newValue;
        return old;
    }

    @Override
    public String toString() {
        return "[" + Z + ":" + value + "]";
    }
}
