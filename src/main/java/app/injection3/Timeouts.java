package app.injection3;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class Timeouts {

  /**
   * Thirty days, as a packed duration value.
   */
  public static final long timeout = DurationKt.toDuration(30, DurationUnit.DAYS);

  /**
   * Returns the value computed once at class initialisation. It is never recomputed.
   */
  public static final long getTimeout() {
    return timeout;
  }

}
