/*
 * Immutable ConfirmationEvent holding a message id, compared and hashed by that id alone.
 */
package app.event2;

public final class OnAddPhotoFromGallery implements ConfirmationEvent {

  public final long messageId;

  public OnAddPhotoFromGallery(long messageId) {
    this.messageId = messageId;
  }

  public final long getMessageId() {
    return messageId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // A null argument or another event class, even one with the same id, is unequal.
    if (!(other instanceof OnAddPhotoFromGallery)) return false;
    OnAddPhotoFromGallery that = (OnAddPhotoFromGallery) other;
    return messageId == that.messageId;
  }

  @Override
  public int hashCode() {
    // Same id gives the same hash, matching equals.
    return Long.hashCode(messageId);
  }

  @Override
  public String toString() {
    return "OnAddPhotoFromGallery(messageId=" + messageId + ")";
  }
}
