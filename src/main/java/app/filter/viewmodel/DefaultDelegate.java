/*
 * Delegate implementation with no fields, shared through the INSTANCE constant.
 */
package app.filter.viewmodel;

public final class DefaultDelegate implements Delegate {
  public static final DefaultDelegate INSTANCE = new DefaultDelegate();
}
