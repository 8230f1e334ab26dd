/*
 * Declares nothing beyond what SuspendInvocable provides.
 */
package app.factory.subscriptions;

import app.async.SuspendInvocable;

public interface GetEulaUseCase extends SuspendInvocable {
}
