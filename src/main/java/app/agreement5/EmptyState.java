/*
 * A field-less AgreementEvent subtype exposed as a shared static instance.
 */
package app.agreement5;

public final class EmptyState extends AgreementEvent {
  public static final EmptyState instance = new EmptyState();
}
