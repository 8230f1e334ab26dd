/*
 * Another Handler implementation with no members, available as the INSTANCE constant.
 */
package app.filter.viewmodel;

public final class LoggingHandler implements Handler {
  public static final LoggingHandler INSTANCE = new LoggingHandler();
}
