/*
 * A Failure subtype whose getMessage returns the string given to its constructor.
 */
package app.error2;

public final class MessageFailure extends Failure {

  public final String message;

  public MessageFailure(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return this.message;
  }
}
