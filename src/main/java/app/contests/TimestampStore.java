/*
 * Exposes one readable LocalDateTime; setLastSync has no matching getter here.
 */
package app.contests;

import java.time.LocalDateTime;

public interface TimestampStore {
    LocalDateTime getTimestamp();
    void setTimestamp(LocalDateTime dateTime);
    void setLastSync(LocalDateTime dateTime);
}
