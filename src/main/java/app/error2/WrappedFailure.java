/*
 * A WrappedThrowable subclass whose constructor hands its cause to the superclass.
 */
package app.error2;

public class WrappedFailure extends WrappedThrowable {

  public WrappedFailure(Throwable cause) {
    super(cause);
  }
}
