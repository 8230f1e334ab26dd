/*
 * Stopped agreement state without fields; INSTANCE gives one shared object.
 */
package app.agreement;

public final class StoppedState extends AgreementState {
  public static final StoppedState INSTANCE = new StoppedState();

  public StoppedState() {
    super(null);
  }
}
