/*
 * Holds one immutable result of five values: two lists of sizes (bestSizes and
 * bestSizesForStreamUseCase) and three frame-rate limits. Equality and hashing take in every
 * field, so two results match only when all five agree. The lists are stored as passed in, without
 * copying.
 */
package camera;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BestSizesAndMaxFps {
    public final List bestSizes;
    public final List bestSizesForStreamUseCase;
    public final int maxFpsForBestSizes;
    public final int maxFpsForStreamUseCase;
    public final int maxFpsForAllSizes;

    public BestSizesAndMaxFps(List bestSizes, List bestSizesForStreamUseCase, int maxFpsForBestSizes, int maxFpsForStreamUseCase, int maxFpsForAllSizes) {
        this.bestSizes = bestSizes;
        this.bestSizesForStreamUseCase = bestSizesForStreamUseCase;
        this.maxFpsForBestSizes = maxFpsForBestSizes;
        this.maxFpsForStreamUseCase = maxFpsForStreamUseCase;
        this.maxFpsForAllSizes = maxFpsForAllSizes;
    }

    /**
     * Lists are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * defers to List.equals, so element order counts; the three ints must match exactly.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BestSizesAndMaxFps)) {
            return false;
        }
        BestSizesAndMaxFps bestSizesAndMaxFps = (BestSizesAndMaxFps) obj;
        if (!Intrinsics.areEqual(this.bestSizes, bestSizesAndMaxFps.bestSizes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bestSizesForStreamUseCase, bestSizesAndMaxFps.bestSizesForStreamUseCase)) {
            return false;
        }
        if (this.maxFpsForBestSizes != bestSizesAndMaxFps.maxFpsForBestSizes) {
            return false;
        }
        if (this.maxFpsForStreamUseCase != bestSizesAndMaxFps.maxFpsForStreamUseCase) {
            return false;
        }
        return this.maxFpsForAllSizes == bestSizesAndMaxFps.maxFpsForAllSizes;
    }

    /**
     * bestSizes must be non-null here, since hashCode is called on it directly, while a null
     * bestSizesForStreamUseCase adds 0. The remaining ints are folded in through
     * MiscUtils.hashCombine with multiplier 31, and maxFpsForAllSizes is added last. The result
     * stays consistent with equals because the same five fields are used.
     */
    @Override
    public final int hashCode() {
        int iHashCode = this.bestSizes.hashCode() * 31;
        List list = this.bestSizesForStreamUseCase;
        return Integer.hashCode(this.maxFpsForAllSizes) + app.display.MiscUtils.hashCombine(this.maxFpsForStreamUseCase, app.display.MiscUtils.hashCombine(this.maxFpsForBestSizes, (iHashCode + (list == null ? 0 : list.hashCode())) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "BestSizesAndMaxFpsForConfigs(bestSizes=" + this.bestSizes + ", bestSizesForStreamUseCase=" + this.bestSizesForStreamUseCase + ", maxFpsForBestSizes=" + this.maxFpsForBestSizes + ", maxFpsForStreamUseCase=" + this.maxFpsForStreamUseCase + ", maxFpsForAllSizes=" + this.maxFpsForAllSizes + ")";
    }
}
