/*
 * Event holding a long id and a float position, compared by value on both fields.
 */
package app.events3;

public final class ThumbPositionChangedEvent implements Event {

  public final long id;
  public final float position;

  public ThumbPositionChangedEvent(long id, float position) {
    this.id = id;
    this.position = position;
  }

  public final long getId() {
    return this.id;
  }

  public final float getPosition() {
    return this.position;
  }

  @Override
  public boolean equals(Object o) {
      if (this == o) {
          return true;
      } else {
          if (!(o instanceof ThumbPositionChangedEvent)) {
              return false;
          } else {
              ThumbPositionChangedEvent other = (ThumbPositionChangedEvent)o;
              // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from
              // -0.0f, which keeps equality consistent with Float.hashCode.
              return this.id != other.id ? false : Float.compare(this.position, other.position) == 0;
          }
      }
  }

  @Override
  public int hashCode() {
      // Example: id 1 and position 0f give 1*31 + 0 = 31.
      return Long.hashCode(this.id) * 31 + Float.hashCode(this.position);
  }

  @Override
  public String toString() {
      return "OnThumbPositionChanged(id=" + this.id + ", position=" + this.position + ")";
  }
}
