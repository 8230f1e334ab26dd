package app.injection3;

import at.c;
import at.d_2;

public abstract class Timeouts {

  /**
   * Thirty days, as a packed duration value.
   */
  public static final long timeout = c.s(30, d_2.DAYS);

  /**
   * Returns the value computed once at class initialisation. It is never recomputed.
   */
  public static final long getTimeout() {
    return timeout;
  }

}
