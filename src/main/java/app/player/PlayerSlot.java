/*
 * Immutable value describing a rectangular slot: slot and operation ids, left and top position,
 * width and height, visibility and a generation number. equals, hashCode and toString cover all
 * eight fields, so two slots that differ in any one of them, generation included, are unequal.
 * EMPTY is a shared hidden, zero-sized slot with empty ids and generation 0.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSlot {
    /**
     * Compares equal to any other slot built from the same empty ids, zeros, false and 0L.
     */
    public static final PlayerSlot EMPTY = new PlayerSlot("", "", 0, 0, 0, 0, false, 0L);
    public final String slotId;
    public final String operationId;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final boolean visible;
    /**
     * Part of equality and hashing, so a slot with a new generation never equals an older one with
     * the same geometry.
     */
    public final long generation;

    public PlayerSlot(String slotId, String operationId, int left, int top, int width, int height, boolean visible, long generation) {
        this.slotId = slotId;
        this.operationId = operationId;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.visible = visible;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayerSlot)) return false;
        PlayerSlot playerSlot = (PlayerSlot) other;
        if (!Intrinsics.areEqual(this.slotId, playerSlot.slotId)) return false;
        if (!Intrinsics.areEqual(this.operationId, playerSlot.operationId)) return false;
        if (this.left != playerSlot.left) return false;
        if (this.top != playerSlot.top) return false;
        if (this.width != playerSlot.width) return false;
        if (this.height != playerSlot.height) return false;
        if (this.visible != playerSlot.visible) return false;
        if (this.generation != playerSlot.generation) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // slotId and operationId are hashed without null checks, so both must be non-null even
        // though the constructor does not check them.
        int result = this.slotId.hashCode();
        result = result * 31 + this.operationId.hashCode();
        result = result * 31 + Integer.hashCode(this.left);
        result = result * 31 + Integer.hashCode(this.top);
        result = result * 31 + Integer.hashCode(this.width);
        result = result * 31 + Integer.hashCode(this.height);
        result = result * 31 + Boolean.hashCode(this.visible);
        result = result * 31 + Long.hashCode(this.generation);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Slot(slotId=").append(this.slotId).append(", operationId=").append(this.operationId).append(", left=");
        sb.append(this.left).append(", top=").append(this.top).append(", width=").append(this.width).append(", height=");
        sb.append(this.height).append(", visible=").append(this.visible).append(", generation=").append(this.generation).append(')');
        return sb.toString();
    }

}
