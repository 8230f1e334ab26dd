/*
 * Loading agreement state with no payload; INSTANCE is its shared object.
 */
package app.agreement;

public final class LoadingState extends AgreementState {
  public static final LoadingState INSTANCE = new LoadingState();

  public LoadingState() {
    super(null);
  }
}
