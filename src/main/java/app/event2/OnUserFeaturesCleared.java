/*
 * Stateless event compared by type alone, with a reusable INSTANCE and one fixed hash for all
 * instances.
 */
package app.event2;

public final class OnUserFeaturesCleared {

  public static final OnUserFeaturesCleared INSTANCE = new OnUserFeaturesCleared();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null returns false.
    if (!(other instanceof OnUserFeaturesCleared)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -2093792424;
  }

  @Override
  public String toString() {
    return "OnUserFeaturesCleared";
  }
}
