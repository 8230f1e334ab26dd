/*
 * Visible agreement state with no data, exposed as the INSTANCE constant.
 */
package app.agreement;

public final class VisibleState extends AgreementState {
  public static final VisibleState INSTANCE = new VisibleState();

  public VisibleState() {
    super(null);
  }
}
