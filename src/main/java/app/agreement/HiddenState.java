/*
 * Hidden agreement state with no fields, offered as a shared INSTANCE.
 */
package app.agreement;

public final class HiddenState extends AgreementState {
  public static final HiddenState INSTANCE = new HiddenState();

  public HiddenState() {
    super(null);
  }
}
