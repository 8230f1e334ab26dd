/*
 * Carries no data: every OnAddEmail equals every other, and INSTANCE is the copy to reuse.
 */
package app.event2;

public final class OnAddEmail {

  public static final OnAddEmail INSTANCE = new OnAddEmail();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnAddEmail)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Constant hash agrees with equals, which ignores identity.
    return 1861792263;
  }

  @Override
  public String toString() {
    return "OnAddEmail";
  }
}
