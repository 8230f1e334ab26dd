/*
 * Event carrying a long message id, with equality, hash and toString all built from that id, so
 * OpenGalleryClicked(3) equals any other instance made with 3.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OpenGalleryClicked implements Event {

    public final long messageId;

    public OpenGalleryClicked(long messageId) {
        this.messageId = messageId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenGalleryClicked)) return false;

        OpenGalleryClicked obj = (OpenGalleryClicked) other;
        if (this.messageId != obj.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes through Long.hashCode, which returns 3 for id 3.
        return Long.hashCode(this.messageId);
    }

    @NonNull
    @Override
    public String toString() {
        return "OpenGalleryClicked(messageId=" + this.messageId + ")";
    }
}
