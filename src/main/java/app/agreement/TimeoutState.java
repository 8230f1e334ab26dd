/*
 * Timeout agreement state carrying no fields, shared via INSTANCE.
 */
package app.agreement;

public final class TimeoutState extends AgreementState {
  public static final TimeoutState INSTANCE = new TimeoutState();

  public TimeoutState() {
    super(null);
  }
}
