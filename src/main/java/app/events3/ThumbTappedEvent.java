/*
 * Event carrying a long id. equals compares only the id and hashCode uses Long.hashCode, so events
 * with the same id are interchangeable as map keys.
 */
package app.events3;

public final class ThumbTappedEvent implements Event {

  public final long id;

  public ThumbTappedEvent(long id) {
    this.id = id;
  }

  public final long getId() {
    return this.id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else {
      if (!(o instanceof ThumbTappedEvent)) {
        return false;
      } else {
        ThumbTappedEvent other = (ThumbTappedEvent)o;
        return this.id == other.id;
      }
    }
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.id);
  }

  @Override
  public String toString() {
    // The output uses the OnThumbTapped label, not the class name.
    return "OnThumbTapped(id=" + this.id + ")";
  }
}
