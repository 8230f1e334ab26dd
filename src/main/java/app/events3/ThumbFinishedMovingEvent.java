/*
 * Event carrying a long id, with value equality. Two instances are equal exactly when their ids
 * match, and the hash is Long.hashCode of the id.
 */
package app.events3;

public final class ThumbFinishedMovingEvent implements Event {

  public final long id;

  public ThumbFinishedMovingEvent(long id) {
    this.id = id;
  }

  public final long getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else {
      if (!(o instanceof ThumbFinishedMovingEvent)) {
        return false;
      } else {
        ThumbFinishedMovingEvent other = (ThumbFinishedMovingEvent)o;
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
    // The label reads OnThumbFinishedMoving, not the class name; for example, id 7 gives
    // OnThumbFinishedMoving(id=7).
    return "OnThumbFinishedMoving(id=" + this.id + ")";
  }
}
