/*
 * Completed outcome with no fields, a UserOutcome subtype shared through INSTANCE, passing null
 * upward.
 */
package app.agreement;

public final class CompletedState extends UserOutcome {
  public static final CompletedState INSTANCE = new CompletedState();

  public CompletedState() {
    super(null);
  }
}
