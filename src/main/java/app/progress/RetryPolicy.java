package app.progress;

import java.util.HashMap;

/**
 * Keeps the newest skip-settings revision seen per variant; an update whose revision is older than
 * the one already applied for its variant is stale. Updates without a revision always pass.
 */
public final class RetryPolicy {
    public final HashMap<String, Long> revisions = new HashMap<>();

    public final boolean matchesRevision(String variantId, Long revision) {
        if (revision == null) {
            return true;
        }
        Long known = revisions.get(variantId);
        if (known != null && revision < known) {
            return false;
        }
        revisions.put(variantId, revision);
        return true;
    }
}
