/*
 * Event holding one boolean focus flag. Instances with the same flag are equal and share a hash
 * from Boolean.hashCode, so there are only two distinct values.
 */
package app.events3;

public final class TitleFocusChangedEvent implements Event {

  public final boolean hasFocus;

  public TitleFocusChangedEvent(boolean hasFocus) {
    this.hasFocus = hasFocus;
  }

  public final boolean getHasFocus() {
    return this.hasFocus;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else {
      if (!(o instanceof TitleFocusChangedEvent)) {
        return false;
      } else {
        TitleFocusChangedEvent other = (TitleFocusChangedEvent)o;
        return this.hasFocus == other.hasFocus;
      }
    }
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(this.hasFocus);
  }

  @Override
  public String toString() {
    return "OnTitleFocusChanged(hasFocus=" + this.hasFocus + ")";
  }
}
