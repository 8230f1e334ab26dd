/*
 * Immutable ConfirmationEvent carrying one message id; two instances are equal exactly when their
 * ids match.
 */
package app.event2;

public final class OnAddPhotoFromCamera implements ConfirmationEvent {

  public final long messageId;

  public OnAddPhotoFromCamera(long messageId) {
    this.messageId = messageId;
  }

  public final long getMessageId() {
    return messageId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnAddPhotoFromCamera)) return false;
    OnAddPhotoFromCamera that = (OnAddPhotoFromCamera) other;
    return messageId == that.messageId;
  }

  @Override
  public int hashCode() {
    // Long.hashCode folds the high 32 bits into the low ones: id 5 hashes to 5, id 4294967296
    // hashes to 1.
    return Long.hashCode(messageId);
  }

  @Override
  public String toString() {
    return "OnAddPhotoFromCamera(messageId=" + messageId + ")";
  }
}
