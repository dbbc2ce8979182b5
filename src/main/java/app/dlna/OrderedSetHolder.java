/*
 * Wraps one insertion-ordered LinkedHashSet that starts empty. Either variant branch builds the
 * same kind of set.
 */
package app.dlna;

import java.util.LinkedHashSet;

public final class OrderedSetHolder {

    public final LinkedHashSet set;

    public OrderedSetHolder(int variant) {
        switch (variant) {
            case 1:
                this.set = new LinkedHashSet();
                break;
            default:
                this.set = new LinkedHashSet();
                break;
        }
    }
}
