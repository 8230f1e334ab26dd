/*
 * Retry agreement state with no data; INSTANCE gives a reusable object.
 */
package app.agreement;

public final class RetryState extends AgreementState {
  public static final RetryState INSTANCE = new RetryState();

  public RetryState() {
    super(null);
  }
}
