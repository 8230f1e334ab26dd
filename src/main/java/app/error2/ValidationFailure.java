/*
 * A Failure subtype whose overridden getMessage returns the message text passed at construction.
 */
package app.error2;

public final class ValidationFailure extends Failure {

  public final String message;

  public ValidationFailure(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return this.message;
  }
}
