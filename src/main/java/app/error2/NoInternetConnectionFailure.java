package app.error2;

/**
 * When there are no connection a [Failure] will be created. Every 'no internet connection' error
 * will be represented with this class.
 */
public final class NoInternetConnectionFailure extends Failure {

  public static final NoInternetConnectionFailure INSTANCE = new NoInternetConnectionFailure();

  /**
   * Every instance equals every other, so INSTANCE and any new copy compare equal. hashCode
   * returns one constant to stay consistent.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof app.error2.NoInternetConnectionFailure)) {
      return false;
    }
    NoInternetConnectionFailure other = (NoInternetConnectionFailure) obj;
    return true;
  }

  @Override
  public int hashCode() {
    return -362923156;
  }

  @Override
  public java.lang.String toString() {
    return "NoInternetConnectionFailure";
  }
}
