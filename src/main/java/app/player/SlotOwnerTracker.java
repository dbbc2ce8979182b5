package app.player;

import java.util.LinkedHashSet;

/**
 * Which web slot (slotId) and operation own the embedded surface, at which generation, and the
 * operations that lost it and may not claim it again.
 */
public final class SlotOwnerTracker {
    public final LinkedHashSet<String> retiredOperations = new LinkedHashSet<>();
    public String slotId;
    public String operationId;
    public long generation;

    /** The decision for a slot update, with the current owner. */
    public final NativePlayerSlotDecision result(String reason, boolean applied) {
        return new NativePlayerSlotDecision(generation, reason, slotId, operationId, applied);
    }
}
