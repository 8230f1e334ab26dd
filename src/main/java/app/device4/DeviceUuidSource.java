/*
 * Yields a UUID through a single no-argument getter.
 */
package app.device4;

import java.util.UUID;

public interface DeviceUuidSource {
    public abstract UUID getUuid();
}
