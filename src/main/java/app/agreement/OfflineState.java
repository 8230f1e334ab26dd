/*
 * Offline agreement state with no fields, exposed through the INSTANCE constant.
 */
package app.agreement;

public final class OfflineState extends AgreementState {
  public static final OfflineState INSTANCE = new OfflineState();

  public OfflineState() {
    super(null);
  }
}
