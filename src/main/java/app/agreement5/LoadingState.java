/*
 * A field-less AgreementEvent subtype, offered through its static instance field.
 */
package app.agreement5;

public final class LoadingState extends AgreementEvent {

  public static final LoadingState instance = new LoadingState();

}
