package app.dlna;

public final class WallClock extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
  /**
   * Shared instance; invoke() returns System.currentTimeMillis() as a boxed Long, the same as
   * ElapsedClock.
   */
  public static final WallClock wallClock = new WallClock(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

  public WallClock(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke() {
    return Long.valueOf(System.currentTimeMillis());
  }
}
