/*
 * Combines SuspendInvocable with IsUserCountrySupported and adds nothing of its own.
 */
package app.factory.subscriptions;

import app.async.SuspendInvocable;

public interface GetUserProductDetailsUseCase extends SuspendInvocable, IsUserCountrySupported {
}
