/*
 * Error agreement state with no data; unlike FailureState it keeps no cause, and it is shared via
 * INSTANCE.
 */
package app.agreement;

public final class ErrorState extends AgreementState {
  public static final ErrorState INSTANCE = new ErrorState();

  public ErrorState() {
    super(null);
  }
}
