/*
 * Skipped agreement state with no fields, exposed as the shared INSTANCE.
 */
package app.agreement;

public final class SkippedState extends AgreementState {
  public static final SkippedState INSTANCE = new SkippedState();

  public SkippedState() {
    super(null);
  }
}
