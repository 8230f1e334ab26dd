/*
 * Cancelled agreement state with no fields, shared through INSTANCE; its superclass constructor
 * receives null.
 */
package app.agreement;

public final class CancelledState extends AgreementState {
  public static final CancelledState INSTANCE = new CancelledState();

  public CancelledState() {
    super(null);
  }
}
