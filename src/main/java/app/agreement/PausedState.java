/*
 * Paused agreement state carrying nothing beyond its type; shared via INSTANCE.
 */
package app.agreement;

public final class PausedState extends AgreementState {
  public static final PausedState INSTANCE = new PausedState();

  public PausedState() {
    super(null);
  }
}
