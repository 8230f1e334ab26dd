/*
 * Binding implementation with no fields, shared through INSTANCE.
 */
package colorpalettes.popup;

public final class DefaultBinding implements Binding {
  public static final DefaultBinding INSTANCE = new DefaultBinding();
}
