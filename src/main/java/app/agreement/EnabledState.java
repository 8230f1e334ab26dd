/*
 * Enabled agreement state carrying no data; INSTANCE holds a ready-made shared object.
 */
package app.agreement;

public final class EnabledState extends AgreementState {
  public static final EnabledState INSTANCE = new EnabledState();

  public EnabledState() {
    super(null);
  }
}
