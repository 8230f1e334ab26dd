/*
 * Event naming a message by its long id; equality and hash depend only on messageId.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnDeleteConfirmClicked implements Event {

    public final long messageId;

    public OnDeleteConfirmClicked(long messageId) {
        this.messageId = messageId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnDeleteConfirmClicked)) return false;

        OnDeleteConfirmClicked obj = (OnDeleteConfirmClicked) other;
        if (this.messageId != obj.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode xors the upper and lower 32 bits, so ids 0 and 4294967297 both hash to 0
        // while staying unequal.
        return Long.hashCode(this.messageId);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnDeleteConfirmClicked(messageId=" + this.messageId + ")";
    }
}
