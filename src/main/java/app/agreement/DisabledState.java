/*
 * Disabled agreement state without fields; INSTANCE offers one shared object to reuse.
 */
package app.agreement;

public final class DisabledState extends AgreementState {
  public static final DisabledState INSTANCE = new DisabledState();

  public DisabledState() {
    super(null);
  }
}
