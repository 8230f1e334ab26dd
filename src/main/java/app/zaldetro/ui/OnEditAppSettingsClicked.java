/*
 * Event holding a message id. Two instances are equal when their ids match, and toString prints
 * the id as OnEditAppSettingsClicked(messageId=...).
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnEditAppSettingsClicked implements Event {

    /**
     * Set once in the constructor with no check, so zero or negative ids are kept as given.
     */
    public final long messageId;

    public OnEditAppSettingsClicked(long messageId) {
        this.messageId = messageId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnEditAppSettingsClicked)) return false;

        OnEditAppSettingsClicked obj = (OnEditAppSettingsClicked) other;
        if (this.messageId != obj.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is Long.hashCode(messageId), the low 32 bits xored with the high 32, so id 7
        // hashes to 7.
        return Long.hashCode(this.messageId);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnEditAppSettingsClicked(messageId=" + this.messageId + ")";
    }
}
