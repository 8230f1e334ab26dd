/*
 * Event holding a message id and compared by that id alone; the instanceof check makes equals
 * reject null and other types.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OpenCameraClicked implements Event {

    public final long messageId;

    public OpenCameraClicked(long messageId) {
        this.messageId = messageId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenCameraClicked)) return false;

        OpenCameraClicked obj = (OpenCameraClicked) other;
        if (this.messageId != obj.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the upper half in, so id 2^32 hashes to 1, the same as id 1, even
        // though the two are not equal.
        return Long.hashCode(this.messageId);
    }

    @NonNull
    @Override
    public String toString() {
        return "OpenCameraClicked(messageId=" + this.messageId + ")";
    }
}
