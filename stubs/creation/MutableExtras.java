// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras (lifecycle-viewmodel; renamed creation.MutableExtras).
package creation;

import extras.InitialExtras;

public final class MutableExtras extends InitialExtras {
    public MutableExtras(InitialExtras initial) {
        map.putAll(initial.map);
    }

    public MutableExtras() {
    }
}
