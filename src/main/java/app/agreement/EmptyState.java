/*
 * Empty agreement state with no fields, exposed as the shared INSTANCE constant.
 */
package app.agreement;

public final class EmptyState extends AgreementState {
  public static final EmptyState INSTANCE = new EmptyState();

  public EmptyState() {
    super(null);
  }
}
