/*
 * A Failure subtype that wraps a Throwable and hands it back through the getCause override.
 */
package app.error2;

public final class UnauthorizedFailure extends Failure {

  public final Throwable cause;

  public UnauthorizedFailure(Throwable cause) {
    this.cause = cause;
  }

  @Override
  public Throwable getCause() {
    return this.cause;
  }
}
