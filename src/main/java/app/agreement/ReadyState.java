/*
 * Ready agreement state without fields, reachable as the shared INSTANCE.
 */
package app.agreement;

public final class ReadyState extends AgreementState {
  public static final ReadyState INSTANCE = new ReadyState();

  public ReadyState() {
    super(null);
  }
}
