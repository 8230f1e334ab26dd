/*
 * Idle agreement state holding no data, available as a shared INSTANCE.
 */
package app.agreement;

public final class IdleState extends AgreementState {
  public static final IdleState INSTANCE = new IdleState();

  public IdleState() {
    super(null);
  }
}
