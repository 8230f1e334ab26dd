/*
 * Failed agreement state that keeps the triggering Throwable and returns it from the overridden
 * getCause.
 */
package app.agreement;

public final class FailureState extends AgreementState {
  public final Throwable cause;

  public FailureState(Throwable cause) {
    super(null);
    this.cause = cause;
  }

  @Override
  public Throwable getCause() {
    return cause;
  }
}
