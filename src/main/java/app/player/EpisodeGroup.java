/*
 * Immutable value holding one episode group's id, label, offset, limit and selected flag, with
 * equality, hashing and text form built over all five fields.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeGroup {


    public final String id;


    public final String label;


    public final int offset;


    public final int limit;


    public final boolean selected;



    public EpisodeGroup(String id, String label, int offset, int limit, boolean selected) {
        this.id = id;
        this.label = label;
        this.offset = offset;
        this.limit = limit;
        this.selected = selected;
    }

    /**
     * Two groups are equal only when all five fields match; id and label go through
     * Intrinsics.areEqual, so null values compare without throwing.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeGroup)) return false;
        EpisodeGroup other = (EpisodeGroup) o;
        if (!Intrinsics.areEqual(id, other.id)) return false;
        if (!Intrinsics.areEqual(label, other.label)) return false;
        if (offset != other.offset) return false;
        if (limit != other.limit) return false;
        return selected == other.selected;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31 and passes each later field to the helpers with the
        // running value and 31, adding selected's hash last; id.hashCode() is called directly, so
        // hashing needs a non-null id.
        int result = id.hashCode() * 31;
        result = camera.CameraUtils.combineStringHash(label, result, 31);
        result = app.display.MiscUtils.hashCombine(offset, result, 31);
        result = app.display.MiscUtils.hashCombine(limit, result, 31);
        return Boolean.hashCode(selected) + result;
    }

    @Override
    public final String toString() {
        // Produces text of the form CopiedEpisodeGroup(id=…, label=…, offset=…, limit=…,
        // selected=…), with the fields in declaration order.
        StringBuilder sb = app.display.MiscUtils.buildFiveString("CopiedEpisodeGroup(id=", id, ", label=", label, ", offset=");
        app.display.MiscUtils.appendMixedFields(sb, offset, ", limit=", limit, ", selected=");
        sb.append(selected);
        sb.append(")");
        return sb.toString();
    }
}
