/*
 * Pairs a DeviceControl with a generation number as an immutable value whose equality and hash use
 * both fields, so holders for the same control differ when their generations differ.
 */
package app.cast;

import control.DeviceControl;

public final class DeviceControlHolder {
    public final DeviceControl control;
    public final long generation;

    public DeviceControlHolder(DeviceControl deviceControl, long generation) {
        this.control = deviceControl;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceControlHolder)) {
            return false;
        }
        DeviceControlHolder deviceControlHolder = (DeviceControlHolder) obj;
        // control must be non-null here; a holder built with a null control throws
        // NullPointerException on equals, hashCode never reaching the generation check.
        if (!this.control.equals(deviceControlHolder.control)) {
            return false;
        }
        if (this.generation != deviceControlHolder.generation) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine: a control hash of 2 and generation 5 give 2 * 31 + 5 =
        // 67.
        int hashCode = this.control.hashCode() * 31;
        return Long.hashCode(this.generation) + hashCode;
    }

    @Override
    public final String toString() {
        DeviceControl deviceControl = this.control;
        long generation = this.generation;
        StringBuilder sb = new StringBuilder("DeviceControlHolder(control=");
        sb.append(deviceControl);
        sb.append(", generation=");
        sb.append(generation);
        sb.append(")");
        return sb.toString();
    }
}
