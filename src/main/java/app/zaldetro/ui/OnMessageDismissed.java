/*
 * Event identifying a message by its long id, with value equality on that id, so the same id
 * always gives equal events and equal hashes.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnMessageDismissed implements Event {

    public final long messageId;

    public OnMessageDismissed(long messageId) {
        this.messageId = messageId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnMessageDismissed)) return false;

        OnMessageDismissed obj = (OnMessageDismissed) other;
        if (this.messageId != obj.messageId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode(id) is (int)(id ^ (id >>> 32)); for id 5 that is 5.
        return Long.hashCode(this.messageId);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnMessageDismissed(messageId=" + this.messageId + ")";
    }
}
