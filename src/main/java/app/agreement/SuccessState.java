/*
 * Success agreement state with no data, reachable through INSTANCE.
 */
package app.agreement;

public final class SuccessState extends AgreementState {
  public static final SuccessState INSTANCE = new SuccessState();

  public SuccessState() {
    super(null);
  }
}
