package app.error2;

public final class NotFoundFailure extends Failure {

  public static final NotFoundFailure INSTANCE = new NotFoundFailure();

  /**
   * All instances are equal, matching the single constant that hashCode returns.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof app.error2.NotFoundFailure)) {
      return false;
    }
    NotFoundFailure other = (NotFoundFailure) obj;
    return true;
  }

  @Override
  public int hashCode() {
    return 1388462013;
  }

  @Override
  public java.lang.String toString() {
    return "NotFoundFailure";
  }
}
