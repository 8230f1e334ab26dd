/*
 * Handler implementation with no members of its own, shared through INSTANCE.
 */
package app.filter.viewmodel;

public final class DefaultHandler implements Handler {
  public static final DefaultHandler INSTANCE = new DefaultHandler();
}
