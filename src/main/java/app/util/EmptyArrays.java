package app.util;

/** Shared empty arrays. */
public abstract class EmptyArrays {

  public static final int[] EMPTY_INTS = new int[0];
}
