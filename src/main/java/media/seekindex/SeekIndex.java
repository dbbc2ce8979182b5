/*
 * Holds a track's per-sample positions, sizes, times and flags in parallel arrays whose lengths
 * are checked to be equal. It finds the sample at or around a given time. When useLibrarySearch is
 * set, lookups search timesUs directly; otherwise they binary-search through sortedOrder, visiting
 * indexes in ascending time.
 */
package media.seekindex;

import androidx.media3.extractor.mp4.Track;
import app.playback.util.MediaUtils;
import mediacommon.CommonConstants;

public final class SeekIndex {
  public final Track source;
  public final long[] positions;
  public final int[] sizes;
  public final int count;
  public final long[] timesUs;
  public final int[] flags;
  public final int[] sortedOrder;
  public final boolean useLibrarySearch;
  public final long durationUs;
  public final int sampleSize;

  public SeekIndex(Track source, long[] positions, int[] sizes, int count, long[] timesUs, int[] flags, int[] sortedOrder, boolean useLibrarySearch, long durationUs, int sampleSize) {
    MediaUtils.checkArgumentFlag(sizes.length == timesUs.length);
    MediaUtils.checkArgumentFlag(positions.length == timesUs.length);
    MediaUtils.checkArgumentFlag(flags.length == timesUs.length);
    this.source = source;
    this.positions = positions;
    this.sizes = sizes;
    this.count = count;
    this.timesUs = timesUs;
    this.flags = flags;
    this.sortedOrder = sortedOrder;
    this.useLibrarySearch = useLibrarySearch;
    this.durationUs = durationUs;
    this.sampleSize = sampleSize;
    // The flag is ORed into the caller's own array, so the passed-in flags array is changed in
    // place.
    if (flags.length > 0) {
      // Tag the final entry.
      flags[flags.length - 1] |= 536870912;
    }
  }

  /**
   * Returns the index of the latest sample at or before timeUs. Returns -1 for empty arrays or
   * when timeUs is before every sample. Ties resolve to the first of an equal run.
   */
  public final int getFloorIndex(long timeUs) {
    if (timesUs.length == 0) {
      return -1;
    }
    if (useLibrarySearch) {
      return CommonConstants.binarySearchFloor(timesUs, timeUs, false);
    }
    // Binary search over the entries in time order.
    int high = sortedOrder.length - 1, low = 0, floor = -1;
    while (low <= high) {
      int mid = low + (high - low) / 2;
      // Example: times in sorted order [0, 10, 10, 20] with timeUs 10. The search lands on the
      // second 10, then steps back to the first, returning sortedOrder[1].
      if (timesUs[sortedOrder[mid]] <= timeUs) {
        floor = mid;
        low = mid + 1;
      } else {
        high = mid - 1;
      }
    }
    if (floor == -1) {
      return -1;
    }
    long floorTimeUs = timesUs[sortedOrder[floor]];
    if (floorTimeUs == timeUs) {
      while (floor > 0 && timesUs[sortedOrder[floor - 1]] == floorTimeUs) {
        floor--;
      }
    }
    return sortedOrder[floor];
  }

  /**
   * Mirror of getFloorIndex. It returns the earliest sample at or after timeUs, or -1 when every
   * time is earlier. Ties move forward to the last of an equal run.
   */
  public final int getCeilingIndex(long timeUs) {
    if (timesUs.length == 0) {
      return -1;
    }
    if (useLibrarySearch) {
      return CommonConstants.binarySearchCeil(timesUs, timeUs, true);
    }
    int high = sortedOrder.length - 1, low = 0, ceiling = -1;
    while (low <= high) {
      int mid = low + (high - low) / 2;
      // Example: [0, 10, 10, 20] with timeUs 10. The search lands on position 1, then steps
      // forward past the equal time, returning sortedOrder[2].
      if (timesUs[sortedOrder[mid]] >= timeUs) {
        ceiling = mid;
        high = mid - 1;
      } else {
        low = mid + 1;
      }
    }
    if (ceiling == -1) {
      return -1;
    }
    long ceilingTimeUs = timesUs[sortedOrder[ceiling]];
    if (ceilingTimeUs == timeUs) {
      while (ceiling < sortedOrder.length - 1 && timesUs[sortedOrder[ceiling + 1]] == ceilingTimeUs) {
        ceiling++;
      }
    }
    return sortedOrder[ceiling];
  }
}
