/*
 * A Failure subtype storing a wrapped Throwable and exposing it through the getCause override.
 */
package app.error2;

public final class NetworkFailure extends Failure {

  public final Throwable cause;

  public NetworkFailure(Throwable cause) {
    this.cause = cause;
  }

  @Override
  public Throwable getCause() {
    return this.cause;
  }
}
