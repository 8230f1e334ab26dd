/*
 * Event carrying one message id, compared and hashed by that id alone, so two events for the same
 * message are equal.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnCancelEditConfirmClicked implements Event {

    public final long messageId;

    public OnCancelEditConfirmClicked(long messageId) {
        this.messageId = messageId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnCancelEditConfirmClicked)) return false;

        OnCancelEditConfirmClicked obj = (OnCancelEditConfirmClicked) other;
        if (this.messageId != obj.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones: id 5 gives 5, and id 2^32 gives
        // 1.
        return Long.hashCode(this.messageId);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnCancelEditConfirmClicked(messageId=" + this.messageId + ")";
    }
}
