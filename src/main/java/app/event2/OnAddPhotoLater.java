/*
 * Immutable ConfirmationEvent for one message id; equality and hashing depend only on messageId.
 */
package app.event2;

public final class OnAddPhotoLater implements ConfirmationEvent {

  public final long messageId;

  public OnAddPhotoLater(long messageId) {
    this.messageId = messageId;
  }

  public final long getMessageId() {
    return messageId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Instances of OnAddPhotoFromCamera or OnAddPhotoFromGallery never match here, even with an
    // equal id.
    if (!(other instanceof OnAddPhotoLater)) return false;
    OnAddPhotoLater that = (OnAddPhotoLater) other;
    return messageId == that.messageId;
  }

  @Override
  public int hashCode() {
    // Hashes the id with Long.hashCode, so equal ids give equal hashes.
    return Long.hashCode(messageId);
  }

  @Override
  public String toString() {
    return "OnAddPhotoLater(messageId=" + messageId + ")";
  }
}
