/*
 * Data-free event value: all instances are equal, hash alike and print as the class name.
 */
package app.event2;

public final class OnSeeHowClicked {

  public static final OnSeeHowClicked INSTANCE = new OnSeeHowClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The type check is the whole comparison.
    if (!(other instanceof OnSeeHowClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1995295582;
  }

  @Override
  public String toString() {
    return "OnSeeHowClicked";
  }
}
